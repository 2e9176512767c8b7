package com.dorrotro.android.client.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view from nothing to its height (type 0, expand) or shrinks it to nothing and hides it
 * (type 1, collapse), over the given duration in milliseconds.
 */
public class ExpandCollapseAnimation extends Animation {
    private final View view;
    private final int type;
    private int height;

    public ExpandCollapseAnimation(View view, int duration, int type) {
        this.view = view;
        this.type = type;
        this.height = view.getHeight();
        setDuration(duration);
        if (type == 0) {
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        }
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (interpolatedTime >= 1f) {
            if (type == 0) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                view.setVisibility(View.GONE);
                params.height = height;
            }
        } else if (type == 0) {
            params.height = (int) (height * interpolatedTime);
        } else {
            params.height = height - (int) (height * interpolatedTime);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
