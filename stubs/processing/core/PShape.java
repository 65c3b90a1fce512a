// Stand-in for Processing's PShape: a filled polygon built with vertex(), which PApplet.shape()
// scales to the size asked. It is never stroked.
package processing.core;

import android.graphics.Path;

public class PShape {
  Path path = new Path();
  int fill = 0xffffffff;

  public void beginShape() {
    path.reset();
  }

  public void fill(float gray, float a) {
    fill = PApplet.argb(gray, gray, gray, a);
  }

  public void fill(float r, float g, float b) {
    fill = PApplet.argb(r, g, b, 255);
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

  public void endShape(int mode) {
    path.close();
  }
}
