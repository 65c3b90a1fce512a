package com.selvario.mansao;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The start command, not a test: mvn -q test -Dtest=Play launches MainActivity as the phone
// would, runs the game for a second (-Dframes=N for N frames) and saves the screen to target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
  @Test
  public void play() throws Exception {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    // The system property frames sets the count, with 60 when it is absent; 60 steps of 16 ms make
    // about one second.
    for (int i = 0; i < Integer.getInteger("frames", 60); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
    View screen = activity.getWindow().getDecorView();
    // The bitmap matches the decor view's size, so the PNG holds the whole window as the screen
    // would show it.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new android.graphics.Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
