/*
 * Touch listener for a slide's root view that turns gestures into setTouchActive calls and always
 * consumes the event.
 */
package activitybase;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class TouchPagingListener implements View.OnTouchListener {
    public final SlideFragment fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SlideFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        int pointerCount = event.getPointerCount();
        int actionMasked = event.getActionMasked();
        // MotionEvent codes: cancel (3) always clears the flag. With two or more pointers, any
        // other action sets it. With one pointer, down, move and pointer-down (0, 2, 5) set it, up
        // and pointer-up (1, 6) clear it, and other actions leave it unchanged.
        if (3 == actionMasked) {
            fragment.setTouchActive(false);
        } else if (pointerCount > 1) {
            fragment.setTouchActive(true);
        } else {
            if (actionMasked != 0) {
                if (actionMasked == 1) {
                    fragment.setTouchActive(false);
                    return true;
                }
                if (actionMasked != 2 && actionMasked != 5) {
                    if (actionMasked != 6) {
                        return true;
                    }
                    fragment.setTouchActive(false);
                    return true;
                }
            }
            fragment.setTouchActive(true);
        }
        return true;
    }

    public TouchPagingListener(SlideFragment fragment) {
        this.fragment = fragment;
    }
}
