/*
 * A TextInputEditText that hands every key event to one optional listener before the input method
 * processes it.
 */
package com.valsaro.pushhandlersdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Text field that passes key events to a listener before the IME handles them.
 */
public class PinEditText extends TextInputEditText {

    public interface OnKeyImeChangeListener {
        void onKeyImeEvent(int keyCode, KeyEvent event);
    }

    public OnKeyImeChangeListener keyImeChangeListener;

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        if (keyImeChangeListener != null) {
            keyImeChangeListener.onKeyImeEvent(keyCode, event);
        }
        // Always returns false, so after the listener runs the event continues through normal IME
        // and view handling. The listener can observe events but cannot consume them.
        return false;

    }

    public void setKeyImeChangeListener(OnKeyImeChangeListener listener) {
        keyImeChangeListener = listener;
    }

}
