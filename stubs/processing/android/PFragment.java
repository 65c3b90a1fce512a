// Stand-in for Processing for Android's PFragment: hosts a sketch in a focusable view that draws
// it about 60 times a second onto an offscreen bitmap, and hands it touches and keys.
package processing.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import processing.core.PApplet;

public class PFragment {
  PApplet sketch;

  public PFragment(PApplet sketch) {
    this.sketch = sketch;
  }

  public void setView(ViewGroup frame, Activity activity) {
    View view = new SketchView(activity);
    frame.addView(view);
    view.requestFocus();
  }

  class SketchView extends View implements Runnable {
    Bitmap bitmap;

    SketchView(Context context) {
      super(context);
      setFocusable(true);
      setFocusableInTouchMode(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      if (bitmap != null) {
        return;
      }
      bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      sketch.g = new Canvas(bitmap);
      sketch.width = w;
      sketch.height = h;
      sketch.settings();
      sketch.setup();
      post(this);
    }

    // One frame: draw() onto the bitmap, then the next one in 16 ms.
    public void run() {
      sketch.draw();
      invalidate();
      postDelayed(this, 16);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      if (bitmap != null) {
        canvas.drawBitmap(bitmap, 0, 0, null);
      }
    }

    /**
     * This stub only fills touches and mousePressed and calls no handler, while Processing for
     * Android also updates mouseX and mouseY and calls the sketch's touch and mouse event methods.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
      int action = e.getActionMasked();
      boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
      PApplet.Pointer[] touches = new PApplet.Pointer[up ? 0 : e.getPointerCount()];
      for (int i = 0; i < touches.length; i++) {
        touches[i] = new PApplet.Pointer(e.getX(i), e.getY(i));
      }
      sketch.touches = touches;
      sketch.mousePressed = !up;
      return true;
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent e) {
      sketch.keyCode = code;
      sketch.keyPressed();
      return true;
    }

    @Override
    public boolean onKeyUp(int code, KeyEvent e) {
      sketch.keyCode = code;
      sketch.keyReleased();
      return true;
    }
  }
}
