package com.gallevo.sdk;

/** Direction of a hard-turn drive event. */
public enum GallevoTurnDirection {
    LEFT,
    RIGHT
}
