/*
 * Bridges the GL thread to native code: on surface creation it hands the activity and its wrappers
 * to native setEnvironment and then calls init, it forwards size changes, and each frame it runs
 * queued Runnables before native render.
 */
package com.mimevia.lib;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Renderer implements GLSurfaceView.Renderer {
  
  public final PixActivity activity;
  /**
   * Filled from any thread by runOnGLThread and drained in onDrawFrame; both sides lock on the
   * list itself.
   */
  public List<Runnable> events;
  
  public Renderer(PixActivity activity) {
    this.activity = activity;
    events = new ArrayList<Runnable>();
  }
  
  public native void setEnvironment(
    PixActivity activity,
    ContextWrapper context,
    AssetManager assets,
    Defaults defaults,
    TextField textField,
    Shop shop,
    Achievements achievements,
    Multiplayer multiplayer
  );
  @Override
  public void onDrawFrame(GL10 gl) {
    if (!events.isEmpty()) {
      synchronized (events) {
        for (Runnable runnable : events) {
          runnable.run();
        }
        // Cleared under the same lock, so each task runs once; tasks posted meanwhile wait for the
        // lock and run on the next frame.
        events.clear();
      }
    }
    render();
  }
  @Override
  public void onSurfaceChanged(GL10 unused, int width, int height) {
    resize(width, height);
  }
  @Override
  public void onSurfaceCreated(GL10 unused, EGLConfig config) {
    setEnvironment(activity, activity.context(), activity.assets(),
                   activity.defaults(),
                   activity.textField(),
                   activity.shop(),
                   activity.achievements(),
                   activity.multiplayer());
    init();
  }
  
  public native void init();
  
  public native void render();
  
  public native void resize(int width, int height);
  
  public void runOnGLThread(Runnable runnable) {
    synchronized (events) {
      events.add(runnable);
    }
  }
  
}
