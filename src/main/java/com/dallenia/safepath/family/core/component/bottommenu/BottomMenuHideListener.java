package com.dallenia.safepath.family.core.component.bottommenu;

import android.animation.Animator;
import android.view.View;

/**
 * Ends the hub menu's fade-out: once the alpha animation is over the menu is gone and its
 * listeners hear that it is hidden (the fade-in's counterpart, ui.bottommenu.BottomMenuAnimatorListener).
 */
public final class BottomMenuHideListener implements Animator.AnimatorListener {
    public final BottomMenuView bottomMenuView;

    public BottomMenuHideListener(BottomMenuView bottomMenuView) {
        this.bottomMenuView = bottomMenuView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bottomMenuView.setVisibility(View.GONE);
        for (BottomMenuView.BottomMenuListener listener : bottomMenuView.getListeners()) {
            listener.onMenuHidden();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
