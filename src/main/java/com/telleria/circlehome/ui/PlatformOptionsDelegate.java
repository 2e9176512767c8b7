package com.telleria.circlehome.ui;

/** Adds its rows to a platform's options sheet, given the platform's current state. */
public interface PlatformOptionsDelegate {

    void setAdapter(PlatformOptionsActivity.PlatformOptionsAdapter adapter);

    void handleInitData(String platformState);
}
