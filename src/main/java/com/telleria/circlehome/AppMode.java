package com.telleria.circlehome;

/** The way this app is used, as chosen on the first screen: by a parent (the admin). */
public enum AppMode {
    PARENT
}
