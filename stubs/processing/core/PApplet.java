// Stand-in for Processing for Android's PApplet, with only what the sketch calls. It draws onto
// the android.graphics.Canvas g that processing.android.PFragment hands it.
package processing.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import java.util.Random;

public class PApplet {
  public static final int UP = KeyEvent.KEYCODE_DPAD_UP;
  public static final int DOWN = KeyEvent.KEYCODE_DPAD_DOWN;
  public static final int LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
  public static final int RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
  public static final int CLOSE = 2;
  public static final int CORNER = 0;
  public static final int CENTER = 3;
  public static final int TOP = 101;

  public int width, height, keyCode;
  public boolean mousePressed;
  public Pointer[] touches = new Pointer[0];
  public Canvas g;

  Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  boolean stroked = true;
  int rectMode = CORNER, shapeMode = CORNER, textAlignY = TOP;
  float leading;
  Random random = new Random();

  public static class Pointer {
    public float x, y;

    public Pointer(float x, float y) {
      this.x = x;
      this.y = y;
    }
  }

  public PApplet() {
    fillPaint.setColor(Color.WHITE);
    strokePaint.setStyle(Paint.Style.STROKE);
  }

  public void settings() {
  }

  public void setup() {
  }

  public void draw() {
  }

  public void keyPressed() {
  }

  public void keyReleased() {
  }

  // The view that PFragment adds fills the activity, whose theme is full screen.
  public void fullScreen() {
  }

  /**
   * Channels are cast to int without clamping, so values outside 0 to 255 end up in the wrong
   * bits; Processing clamps each channel to its range.
   */
  static int argb(float r, float g, float b, float a) {
    return Color.argb((int) a, (int) r, (int) g, (int) b);
  }

  public int color(int gray) {
    return argb(gray, gray, gray, 255);
  }

  public void background(int c) {
    g.drawColor(c);
  }

  // A plain gray level (0 to 255, no alpha bits) or a colour made by color().
  public void fill(int c) {
    fillPaint.setColor((c & 0xff000000) == 0 && c <= 255 ? color(c) : c);
  }

  public void fill(float gray, float a) {
    fill(gray, gray, gray, a);
  }

  public void fill(float r, float g, float b) {
    fill(r, g, b, 255);
  }

  public void fill(float r, float g, float b, float a) {
    fillPaint.setColor(argb(r, g, b, a));
  }

  public void stroke(float r, float g, float b) {
    strokePaint.setColor(argb(r, g, b, 255));
    stroked = true;
  }

  public void strokeWeight(float w) {
    strokePaint.setStrokeWidth(w);
  }

  public void noStroke() {
    stroked = false;
  }

  public void rectMode(int mode) {
    rectMode = mode;
  }

  public void rect(float x, float y, float w, float h) {
    if (rectMode == CENTER) {
      x -= w / 2;
      y -= h / 2;
    }
    g.drawRect(x, y, x + w, y + h, fillPaint);
    if (stroked) {
      g.drawRect(x, y, x + w, y + h, strokePaint);
    }
  }

  public void line(float x1, float y1, float x2, float y2) {
    if (stroked) {
      g.drawLine(x1, y1, x2, y2, strokePaint);
    }
  }

  public void pushMatrix() {
    g.save();
  }

  public void popMatrix() {
    g.restore();
  }

  public void translate(float x, float y) {
    g.translate(x, y);
  }

  public PShape createShape() {
    return new PShape();
  }

  public void shapeMode(int mode) {
    shapeMode = mode;
  }

  public void shape(PShape s, float x, float y, float w, float h) {
    g.save();
    if (shapeMode == CENTER) {
      g.translate(x - w / 2, y - h / 2);
    } else {
      g.translate(x, y);
    }
    g.scale(w / s.bounds.width(), h / s.bounds.height());
    g.drawPath(s.path, s.paint);
    g.restore();
  }

  public void textAlign(int x, int y) {
    // Any horizontal mode other than CENTER gives left alignment here, while Processing also
    // supports RIGHT.
    fillPaint.setTextAlign(x == CENTER ? Paint.Align.CENTER : Paint.Align.LEFT);
    textAlignY = y;
  }

  public void textSize(float size) {
    fillPaint.setTextSize(size);
    leading = (fillPaint.descent() - fillPaint.ascent()) * 1.275f;
  }

  public void textLeading(float l) {
    leading = l;
  }

  // Each "\n" line is drawn one leading below the last; under CENTER the block is centred on y.
  public void text(String s, float x, float y) {
    String[] lines = s.split("\n", -1);
    float ascent = -fillPaint.ascent();
    // Any vertical mode but CENTER puts the first line's top at y, and the default here is TOP,
    // whereas Processing defaults to BASELINE, which puts the first baseline at y.
    y += textAlignY == CENTER ? (ascent - (lines.length - 1) * leading) / 2 : ascent;
    for (String line : lines) {
      g.drawText(line, x, y, fillPaint);
      y += leading;
    }
  }

  public void randomSeed(long seed) {
    random.setSeed(seed);
  }

  public float random(float low, float high) {
    return low + random.nextFloat() * (high - low);
  }

  public static int round(float n) {
    return Math.round(n);
  }

  public static float sin(float a) {
    return (float) Math.sin(a);
  }

  public static float cos(float a) {
    return (float) Math.cos(a);
  }

  public static float dist(float x1, float y1, float x2, float y2) {
    return (float) Math.hypot(x2 - x1, y2 - y1);
  }

  public static float map(float v, float low1, float high1, float low2, float high2) {
    return low2 + (high2 - low2) * (v - low1) / (high1 - low1);
  }

  public static void println(Object o) {
    System.out.println(o);
  }
}
