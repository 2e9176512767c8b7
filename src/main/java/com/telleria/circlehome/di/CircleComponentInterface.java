package com.telleria.circlehome.di;

/** The home-router code's object graph, built once by the application (CircleComponent). */
public interface CircleComponentInterface {

    void inject(com.telleria.circlehome.filter.ui.CustomFilterActivity activity);
}
