package com.valsaro.tmoid.sdk;

/**
 * Told which button the user pressed on a push message dialog.
 */
public interface PushMessageActionsListener {

    void onAcceptClick();

    void onDeclineClick();
}
