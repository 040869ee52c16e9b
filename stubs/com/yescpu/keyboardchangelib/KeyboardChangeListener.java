package com.yescpu.keyboardchangelib;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Small working replacement for the keyboard-change library, which is not served here. It watches
 * the layout of the activity's root view and tells the listener when the height covered at the
 * bottom of the window's visible frame changes.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View rootView;
    private KeyBoardListener keyBoardListener;
    /** The height covered at the first layout: the bars, not a keyboard. */
    private int baseCovered = -1;
    private int lastHeight;

    public KeyboardChangeListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        keyBoardListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        int covered = rootView.getRootView().getHeight() - frame.bottom;
        if (baseCovered < 0) {
            baseCovered = covered;
        }
        int height = Math.max(0, covered - baseCovered);
        if (height != lastHeight) {
            lastHeight = height;
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(height > 0, height);
            }
        }
    }
}
