package com.telleria.circlehome.ui;

/**
 * Taps on the home-router entries of the home screen: start the router setup, or open the
 * router's status when it is offline.
 */
public interface HardwareActionListener {

    void onClickHwSetup();

    void onClickHwStatus();
}
