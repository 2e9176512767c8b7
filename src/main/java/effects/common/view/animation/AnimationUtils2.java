package effects.common.view.animation;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/** View effects and status-bar colour of the home-router screens. */
public final class AnimationUtils2 {

    private AnimationUtils2() {
    }

    /** A short grow-and-back pulse that draws the eye to a view (a button to press next). */
    public static void animateEmphasis(View view) {
        if (view == null) {
            return;
        }
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(300);
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        view.startAnimation(pulse);
    }

    /** Turns a view (a loading image) about its centre until its animation is cleared. */
    public static void spinViewInPlaceForever(View view, boolean counterClockwise) {
        RotateAnimation spin = new RotateAnimation(0f, counterClockwise ? -360f : 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setInterpolator(new LinearInterpolator());
        spin.setRepeatCount(Animation.INFINITE);
        view.startAnimation(spin);
    }

    public static int getStatusBarColor(Activity activity) {
        return activity.getWindow().getStatusBarColor();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
