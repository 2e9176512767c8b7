package com.telleria.circlehome.di;

import android.app.Application;

/** Provides the profile repository of the application. */
public class ProfileRepoModule {
    final Application application;

    public ProfileRepoModule(Application application) {
        this.application = application;
    }
}
