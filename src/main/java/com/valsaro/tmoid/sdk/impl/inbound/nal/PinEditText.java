/*
 * A text field that passes every pre-IME key event to an optional listener without consuming it,
 * so keys such as back still get their normal handling.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;
import com.google.android.material.textfield.TextInputEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class PinEditText extends TextInputEditText {
    private KeyImeChange keyImeChangeListener;


    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyImeChangeListener(KeyImeChange listener){
        keyImeChangeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(keyImeChangeListener != null){
            keyImeChangeListener.onKeyIme(keyCode, event);
        }
        // Returning false leaves the event unhandled here, so the listener only observes keys and
        // the default pre-IME processing still runs.
        return false;
    }

    public interface KeyImeChange {
         void onKeyIme(int keyCode, KeyEvent event);

    }
}
