package com.valsaro.pr.connectionsdk.sdk.util;

/**
 * The bus for debug network events that ConnectionSdk.getDebugBus() creates once and hands out.
 */
public class OnewayBus {
}
