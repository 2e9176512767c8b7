package com.telleria.circlehome.repo.di;

import android.app.Application;

/** Provides the filter (category) repository of the application. */
public class FilterRepoModule {
    final Application application;

    public FilterRepoModule(Application application) {
        this.application = application;
    }
}
