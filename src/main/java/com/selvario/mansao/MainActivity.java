/*
 * Starts the game sketch: onCreate makes a FrameLayout the content view, creates the sketch into
 * the field GameTest reads, and has PFragment attach the sketch's view to that frame.
 */
package com.selvario.mansao;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import processing.android.PFragment;

public class MainActivity extends Activity {
  gamejam_2017_10_jogo_2_ladrao_fugindo_0017_ANDROID sketch;

  @Override
  protected void onCreate(Bundle state) {
    super.onCreate(state);
    FrameLayout frame = new FrameLayout(this);
    setContentView(frame);
    sketch = new gamejam_2017_10_jogo_2_ladrao_fugindo_0017_ANDROID();
    new PFragment(sketch).setView(frame, this);
  }
}
