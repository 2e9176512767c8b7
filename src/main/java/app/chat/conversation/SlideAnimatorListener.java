/*
 * When a preceding animation ends, slides the fragment's iconImage back to translationY 0 over 500
 * ms. Once that slide ends, it restores the text-message hint, hides the image, clears its padding
 * and resets its rotation.
 */
package app.chat.conversation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import app.R;

public class SlideAnimatorListener extends AnimatorListenerAdapter {

    public final MessagingFragment fragment;

    public SlideAnimatorListener(MessagingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        final ObjectAnimator end = ObjectAnimator.ofFloat(fragment.binding.iconImage, "translationY", 0);
        end.setDuration(500);
        end.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                fragment.binding.titleInput.setHint(fragment.getResources().getString(R.string.messaging_text_message));
                fragment.binding.iconImage.setVisibility(View.GONE);
                fragment.binding.iconImage.setVisibility(View.GONE);
                fragment.binding.iconImage.setPadding(0, 0, 0, 0);
                // A zero-duration animator from 0 to 0 sets the rotation to 0 at once, removing
                // any rotation left from earlier.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(fragment.binding.iconImage, "rotation", 0, 0);
                rotation.setDuration(0);
                rotation.start();
            }
        });
        end.start();
    }
}
