package com.telleria.circlehome.di;

/** Provides the coroutine dispatchers the repositories run on. */
public class DispatcherProviderModule {
    public DispatcherProviderModule() {
    }
}
