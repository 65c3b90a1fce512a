// Stand-in for Processing's PShape: a filled polygon built with vertex(), which PApplet.shape()
// scales to the size asked. It is never stroked.
package processing.core;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class PShape {
  Path path = new Path();
  Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  RectF bounds = new RectF();

  public PShape() {
    paint.setColor(Color.WHITE);
  }

  public void beginShape() {
    path.reset();
  }

  public void fill(float gray, float a) {
    paint.setColor(PApplet.argb(gray, gray, gray, a));
  }

  public void fill(float r, float g, float b) {
    paint.setColor(PApplet.argb(r, g, b, 255));
  }

  public void noStroke() {
  }

  public void vertex(float x, float y) {
    if (path.isEmpty()) {
      path.moveTo(x, y);
    } else {
      path.lineTo(x, y);
    }
  }

  /**
   * This stub always closes the shape, whatever mode is passed.
   */
  public void endShape(int mode) {
    path.close();
    path.computeBounds(bounds, true);
  }
}
