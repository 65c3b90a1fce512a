/*
 * Drives the game through Robolectric as a player would and checks the sketch's public fields.
 * Every test begins in launch(), which builds MainActivity and lets one frame run. frames() then
 * moves the main looper forward 16 ms per step, which matches the view's 16 ms repost, so each
 * step gives one draw(). key() and touch() send Android events through the window, and several
 * tests place the thief, the diamonds or the laser by writing fields before stepping.
 */
package com.selvario.mansao;

import static android.view.KeyEvent.*;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
  MainActivity activity;
  gamejam_2017_10_jogo_2_ladrao_fugindo_0017_ANDROID game;

  @Before
  public void launch() {
    activity = Robolectric.setupActivity(MainActivity.class);
    game = activity.sketch;
    // The first draw() is only posted once the view is laid out, so one idle step must run before
    // any test reads game state.
    frames(1);
  }

  void frames(int n) {
    for (int i = 0; i < n; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  void key(int action, int code) {
    // The activity hands the key to the focused view, which is the sketch view because setView
    // requested focus; down reaches keyPressed() and up reaches keyReleased().
    activity.dispatchKeyEvent(new KeyEvent(action, code));
  }

  void touch(int action, float x, float y) {
    activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  // Puts the thief right under the middle of the widest wall of the first pair.
  void underWall() {
    // A right edge past the middle means the first wall is the wider one; e.g. on a 1080 px screen
    // a right edge at 700 picks walls[0] and sets pX to 700 - 2 em.
    boolean left = game.walls[0].right > game.width / 2;
    game.pX = left ? game.walls[0].right - 2 * game.em : game.walls[1].left + 2 * game.em;
    game.pY = game.walls[left ? 0 : 1].bottom + game.pH / 4;
  }

  @Test
  public void startsFullScreenAndRuns() {
    assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertEquals(1080, game.width);
    assertEquals(1920, game.height);
    float t = game.t;
    frames(10);
    // t must grow by exactly 1 per frame, which also checks that each 16 ms step ran draw() once.
    assertEquals(t + 10, game.t, 0);
    assertTrue(game.screenTop < 0);
    assertEquals(1, game.countRoom);
  }

  @Test
  public void arrowKeysMoveTheThief() {
    float x = game.pX;
    key(ACTION_DOWN, KEYCODE_DPAD_LEFT);
    frames(5);
    assertTrue(game.pX < x);
    key(ACTION_UP, KEYCODE_DPAD_LEFT);
    x = game.pX;
    frames(5);
    assertEquals(x, game.pX, 0);
    key(ACTION_DOWN, KEYCODE_DPAD_RIGHT);
    frames(5);
    assertTrue(game.pX > x);
    key(ACTION_UP, KEYCODE_DPAD_RIGHT);
    x = game.pX;
    key(ACTION_DOWN, KEYCODE_DPAD_UP);
    key(ACTION_DOWN, KEYCODE_A);
    frames(5);
    assertEquals(x, game.pX, 0);
  }

  @Test
  public void sideWallStopsTheThief() {
    game.pX = 100;
    key(ACTION_DOWN, KEYCODE_DPAD_LEFT);
    frames(8);
    assertEquals(game.pW / 2 + game.em * 4 / 5, game.pX, 0);
  }

  @Test
  public void touchingTheLowerCornersMovesTheThief() {
    float x = game.pX;
    // (100, 1800) and (1000, 1800) lie in the bottom-left and bottom-right corners of the 1080 x
    // 1920 screen; the touch at y 300 is high up and must not move the thief.
    touch(ACTION_DOWN, 100, 1800);
    frames(5);
    assertTrue(game.pX < x);
    touch(ACTION_UP, 100, 1800);
    x = game.pX;
    touch(ACTION_DOWN, 1000, 1800);
    frames(5);
    assertTrue(game.pX > x);
    touch(ACTION_UP, 1000, 1800);
    x = game.pX;
    touch(ACTION_DOWN, 100, 300);
    frames(5);
    assertEquals(x, game.pX, 0);
  }

  @Test
  public void diamondUnderTheThiefIsTaken() {
    // Pushing every diamond a million pixels above leaves only diamond 0 near the thief, so the
    // score comes from it alone.
    Arrays.fill(game.joiaY, -1e6f);
    game.joiaX[0] = game.pX;
    game.joiaY[0] = game.pY;
    frames(1);
    assertTrue(game.score >= 1000 && game.score <= 2000);
    assertTrue(game.dist(game.pX, game.pY, game.joiaX[0], game.joiaY[0]) >= 1.5f * game.em);
  }

  @Test
  public void diamondLeftBelowComesBackAbove() {
    game.joiaY[0] = game.screenBottom + 4 * game.em;
    frames(1);
    assertTrue(game.joiaY[0] < game.screenTop);
  }

  @Test
  public void wallStopsTheThiefAndPassingItIsTheNextRoom() {
    underWall();
    frames(2);
    float y = game.pY;
    frames(20);
    assertEquals(y, game.pY, 0);
    game.pX = (game.walls[0].right + game.walls[1].left) / 2;
    frames(150);
    assertEquals(2, game.countRoom);
  }

  @Test
  public void laserCatchesAThiefHeldUnderAWall() {
    underWall();
    frames(400);
    assertTrue(game.gameOver);
    float t = game.t;
    frames(10);
    assertEquals(t, game.t, 0);
  }

  @Test
  public void touchRestartsOnlyOnceTheBarIsFull() {
    game.score = 5;
    game.laserY = game.pY;
    frames(1);
    assertTrue(game.gameOver);
    touch(ACTION_DOWN, 540, 960);
    frames(5);
    assertTrue(game.gameOver);
    touch(ACTION_UP, 540, 960);
    // Lifting the finger first clears mousePressed, so the later down is a new press; the 90
    // frames give the restart bar time to fill.
    frames(90);
    touch(ACTION_DOWN, 540, 960);
    frames(1);
    assertFalse(game.gameOver);
    assertEquals(0, game.score);
    assertEquals(1, game.countRoom);
  }

  @Test
  public void passingTheLastWallWins() {
    // With walls stored two per pair, index 2 * nWalls - 2 is the first wall of the last pair, 8
    // when nWalls is 5; 2 em above its top the thief is past it.
    game.pY = game.walls[2 * game.nWalls - 2].top - 2 * game.em;
    frames(1);
    assertTrue(game.win);
  }
}
