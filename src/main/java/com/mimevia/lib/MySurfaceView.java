/*
 * Sets up an OpenGL ES 2.0 surface with 8 bits per colour channel and alpha, a 16-bit depth buffer
 * and no stencil, drawn by the library Renderer. Touches go to Controls and to a GestureDetector
 * that uses Controls as its listener.
 */
package com.mimevia.lib;

import android.content.ContextWrapper;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mimevia.junkjack.JunkJack;

public class MySurfaceView extends GLSurfaceView  {
  
  static final int SR_BLUE_BITS = 8;
  static final int SR_GREEN_BITS = 8;
  static final int SR_RED_BITS = 8;
  static final int SR_ALPHA_BITS = 8;
  static final int SR_DEPTH_BITS = 16;
  static final int SR_STENCIL_BITS = 0;
  
  public final GestureDetector detector;
  public final com.mimevia.lib.Renderer renderer;
  public final Controls controls;
  
  public MySurfaceView(JunkJack activity, ContextWrapper context) {
    super(context);
    
    renderer = new com.mimevia.lib.Renderer(activity);
    
    setEGLContextClientVersion(2);
    setEGLConfigChooser(SR_BLUE_BITS, SR_GREEN_BITS, SR_RED_BITS, SR_ALPHA_BITS, SR_DEPTH_BITS, SR_STENCIL_BITS);
    // Asks Android to keep the EGL context while paused, so GL resources may survive to resume.
    setPreserveEGLContextOnPause(true);

    setRenderer(renderer);
    
    // установка возможности обрабатывать события устройств
    setFocusableInTouchMode(true);
    setFocusable(true);
    
    controls = new Controls(context, this);
    detector = new GestureDetector(context, controls, null);
    detector.setIsLongpressEnabled(true);
  }

  public Controls getControls() {
    return controls;
  }

  @Override
  public void onPause() {
    // On-demand rendering stops the continuous draw loop while paused; onResume turns it back on.
    setRenderMode(RENDERMODE_WHEN_DIRTY);
    super.onPause();
  }

  @Override
  public void onResume() {
    setRenderMode(RENDERMODE_CONTINUOUSLY);
    super.onResume();
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Controls sees every raw event first. Only the detector's result tells Android whether the
    // event was consumed.
    controls.onTouchEvent(ev);
    return detector.onTouchEvent(ev);
  }
  
  public void runOnGLThread(final Runnable runnable) {
    renderer.runOnGLThread(runnable);
  }
}
