package com.dallenia.safepath.family.core.activity.history;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.history.ui.DaySelectorHideAnimationListener;
import app.history.ui.DaySelectorShowAnimationListener;
import app.ui.binding.AppBarDaySelectorBinding;
import app.ui.dayselector.DaySelectedListener;
import app.ui.dayselector.DaySelectorAdapter;
import app.ui.dayselector.DaySelectorVisibility;

import com.dallenia.safepath.family.core.component.dayselector.DaySelectorRecyclerView;
import com.dallenia.safepath.family.core.data.model.DaySelectorData;
import com.dallenia.safepath.family.core.data.model.DaySelectorDay;
import com.dallenia.safepath.family.core.databinding.ViewDaySelectorBinding;

import javax.inject.Inject;

/**
 * Runs the day selector strip of the history screens: fills it with the days of the data it is
 * given, shows it with a slide-in (taps count only once it is fully shown), shows a spinner while
 * days load, and tells its listeners when it covers the map and when it is gone again.
 */
public class DaySelectorViewContainer implements DefaultLifecycleObserver {

    private static final long ANIMATION_MILLIS = 250L;

    /** Told when the selector comes over the map (hide the map's controls) and when it has left. */
    public interface DeviceClickListener {
        void showMapControls();

        void hideMapControls();
    }

    /** Told when the selector starts sliding in and when it has slid out. */
    public interface DaySelectorListener {
        default void onShowAnimationStart() {
        }

        default void onHideAnimationEnd() {
        }
    }

    public ViewDaySelectorBinding binding;

    private DaySelectorListener listener;
    private DeviceClickListener daySelectorStateListener;

    @Inject
    public DaySelectorViewContainer() {
    }

    public void bind(ViewDaySelectorBinding binding) {
        this.binding = binding;
        DaySelectorRecyclerView recyclerView = binding.daySelectorRecyclerView;
        recyclerView.adapter = new DaySelectorAdapter(recyclerView,
                recyclerView.getResources().getDisplayMetrics().widthPixels);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(recyclerView.adapter);
        recyclerView.setState(DaySelectorVisibility.Hidden);
    }

    /** The family history screen holds the strip in its app bar. */
    public void bind(AppBarDaySelectorBinding appBarBinding) {
        bind(ViewDaySelectorBinding.bind(appBarBinding.getRoot()));
    }

    public void bindViews(ViewDaySelectorBinding binding) {
        bind(binding);
    }

    public DaySelectorListener getListener() {
        return listener;
    }

    public void setListener(DaySelectorListener listener) {
        this.listener = listener;
    }

    public DeviceClickListener getDaySelectorStateListener() {
        return daySelectorStateListener;
    }

    /** The map controls are hidden while the selector slides in and shown once it has slid out. */
    public void setDaySelectorStateListener(final DeviceClickListener stateListener) {
        this.daySelectorStateListener = stateListener;
        setListener(stateListener == null ? null : new DaySelectorListener() {
            @Override
            public void onShowAnimationStart() {
                stateListener.hideMapControls();
            }

            @Override
            public void onHideAnimationEnd() {
                stateListener.showMapControls();
            }
        });
    }

    public void setDaySelectedListener(DaySelectedListener daySelectedListener) {
        binding.daySelectorRecyclerView.setListener(daySelectedListener);
    }

    /** Shows the given days, the selected one in view, and slides the strip in if it is hidden. */
    public void setDaySelectorData(DaySelectorData data) {
        binding.daySelectorLoading.setVisibility(View.GONE);
        binding.daySelectorRecyclerView.setData(data);
        show();
    }

    /** The picked day, or null when none is picked or no strip is bound. */
    public DaySelectorDay getSelectedDay() {
        return binding == null ? null : binding.daySelectorRecyclerView.getSelectedItem();
    }

    public void setDaysEnabled(boolean enabled) {
        DaySelectorRecyclerView recyclerView = binding.daySelectorRecyclerView;
        recyclerView.setEnabled(enabled);
        recyclerView.setAlpha(enabled ? 1f : 0.5f);
    }

    public void showLoading() {
        binding.daySelectorLoading.setVisibility(View.VISIBLE);
    }

    public void show() {
        DaySelectorRecyclerView recyclerView = binding.daySelectorRecyclerView;
        if (recyclerView.getState() == DaySelectorVisibility.Showing
                || recyclerView.getState() == DaySelectorVisibility.Animating) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(ANIMATION_MILLIS);
        slideIn.setAnimationListener(new DaySelectorShowAnimationListener(this));
        recyclerView.startAnimation(slideIn);
    }

    public void hide() {
        DaySelectorRecyclerView recyclerView = binding.daySelectorRecyclerView;
        if (recyclerView.getState() != DaySelectorVisibility.Showing) {
            return;
        }
        Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        slideOut.setDuration(ANIMATION_MILLIS);
        slideOut.setAnimationListener(new DaySelectorHideAnimationListener(this));
        recyclerView.startAnimation(slideOut);
    }

    /** The views go with the screen: no animation or listener outlives it. */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (binding != null) {
            binding.daySelectorRecyclerView.clearAnimation();
        }
        listener = null;
        daySelectorStateListener = null;
    }
}
