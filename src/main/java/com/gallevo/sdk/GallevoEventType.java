package com.gallevo.sdk;

/**
 * The kinds of drive events the SDK detects. The declaration order is relied on: feedback and the
 * app's trip events map these by ordinal (0 hard brake ... 7 stop sign violation).
 */
public enum GallevoEventType {
    HARD_BRAKE,
    AGGRESSIVE_ACCELERATION,
    PHONE_HANDLING,
    SPEEDING,
    COLLISION,
    HARD_TURN,
    PHONE_SCREEN_INTERACTION,
    STOP_SIGN_VIOLATION
}
