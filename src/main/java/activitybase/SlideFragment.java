/*
 * Base fragment for one onboarding slide: onCreate reads the image, title and description from the
 * arguments, and onCreateView puts them into the subclass's views. A TouchPagingListener on the
 * root view reports touches through setTouchActive. That method pauses the host
 * OnboardingActivity's auto-scroll while a finger is down and schedules it again on release if the
 * pager is idle.
 */
package activitybase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseFragment;

public abstract class SlideFragment extends BaseFragment {

    public int imageResId;
    public String title;
    public String description;
    public boolean touchActive = false;

    public abstract ImageView getImageView();

    public abstract TextView getTitleView();

    public abstract TextView getDescriptionView();

    public abstract View inflateContent(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateContent(inflater, container);
        view.setOnTouchListener(new TouchPagingListener(this));
        getImageView().setImageResource(imageResId);
        getTitleView().setText(title);
        getDescriptionView().setText(description);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void setTouchActive(boolean touchActive) {
        // Repeated calls with the same value return early, so a stream of move events does not
        // cancel or re-post again each time.
        if (this.touchActive == touchActive) {
            return;
        }

        this.touchActive = touchActive;
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Outside an OnboardingActivity only the flag changes.
        if (activity instanceof OnboardingActivity) {
            OnboardingActivity onboardingActivity = (OnboardingActivity) activity;
            if (touchActive) {
                onboardingActivity.stopAutoScroll();
            } else if (onboardingActivity.viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                onboardingActivity.handler.postDelayed(onboardingActivity.autoScrollTask, OnboardingActivity.AUTO_SCROLL_DELAY_MS);
            }
        }
    }

    @Override
    public void setupContent() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: image 0 and null title and
        // description.
        if (getArguments() != null) {
            imageResId = getArguments().getInt("EXTRA_IMAGE_ID");
            title = getArguments().getString("EXTRA_TITLE");
            description = getArguments().getString("EXTRA_DESCRIPTION");
        }
    }
}
