package com.telleria.circlehome.di;

import android.content.Context;

import com.telleria.circlehome.model.CircleProfile;

/** Provides the profile being edited. */
public class CircleProfileModule {
    private final Context context;

    public CircleProfileModule(Context context) {
        this.context = context;
    }

    public CircleProfile provideCircleProfile() {
        return CircleProfile.getEditableInstance(context);
    }
}
