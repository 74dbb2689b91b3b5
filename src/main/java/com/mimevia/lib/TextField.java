package com.mimevia.lib;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mimevia.junkjack.JunkJack;

/**
 * Invisible text field added on top of the view to read keyboard input.
 */
public class TextField {
  
  /**
   * Draws nothing, so the field stays invisible while still receiving input.
   */
  private class MyEditText extends EditText {
    
    public MyEditText(Context c) {
      super(c);
    }
    
    @Override
    public void onDraw(Canvas canvas) {}
    
  }
  
  private class EditListener implements TextWatcher {
    
    public EditListener() {}
    
    @Override
    public void afterTextChanged(final Editable s) {
      // Every edit is sent to native code on the GL thread. A non-null return replaces the field's
      // contents. The text is read here, on the UI thread, where the field is edited.
      final String text = s.toString();
      view.runOnGLThread(new Runnable() {
        @Override
        public void run() {
          final String newValue = nativeTextChanged(text);
          if (newValue != null) {
            activity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                // A field hidden since, or edited further (that edit is sent on its own), is left
                // as it is.
                if (editText == null || !text.equals(s.toString())) return;
                // The watcher is detached during the rewrite; otherwise clear and append would
                // fire afterTextChanged again and loop.
                editText.removeTextChangedListener(listener);
                s.clear();
                s.append(newValue);
                editText.addTextChangedListener(listener);
              }
            });
          }
        }
      });
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    
  }
  
  public MySurfaceView view;
  public EditText editText;
  public final ContextWrapper context;
  public final JunkJack activity;
  public boolean isShowing;
  public boolean scheduledForHiding;
  public final EditListener listener;
  
  public TextField(
      JunkJack activity,
      ContextWrapper context,
      MySurfaceView view
  ) {
    this.context = context;
    this.view = view;
    this.activity = activity;
    isShowing = false;
    scheduledForHiding = false;
    listener = new EditListener();
  }
  
  private native String nativeTextChanged(String oldBuffer);
  
  public String getText() {
    return editText.getText().toString();
  }
  
  public void hide() {
    // scheduledForHiding stops a second hide from queuing another removal before the first has run
    // on the UI thread.
    if (! isShowing || scheduledForHiding) return;
    scheduledForHiding = true;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        isShowing = false;
        scheduledForHiding = false;
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        activity.hideSystemUi();
        ViewGroup vg = (ViewGroup) editText.getParent();
        vg.removeView(editText);
        // The field is discarded on hide. getText and setText need show to have run first, because
        // editText is null until then.
        editText = null;
      }
    });
  }
  
  public boolean isShowing() {
    return isShowing;
  }
  
  public void setText(final String text) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        editText.setText(text);
        // Puts the cursor at the end of the new text.
        editText.setSelection(text.length());
      }
    });
  }
  
  public void setView(MySurfaceView view) {
    this.view = view;
  }
  
  public void show() {
    // isShowing is set only inside the UI runnable, so two quick show calls may both queue a
    // field. A show after a queued hide queues a new field, which comes after the removal.
    if (isShowing && !scheduledForHiding) return;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        isShowing = true;
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText = new MyEditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.addTextChangedListener(listener);
        // No fullscreen extract UI, so the game stays visible while typing.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.setCursorVisible(false);
        activity.addContentView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The field must hold focus before showSoftInput, or the keyboard does not appear.
        editText.requestFocusFromTouch();
        imm.showSoftInput(editText, 0);
      }
    });
  }
}
