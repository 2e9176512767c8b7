package com.valsaro.pr.eventcollector.remote;

import java.util.Map;

/**
 * Where EventCollector forwards its error and info messages when forwarding to Firebase is on.
 */
public interface CsdkRemoteControl {
    void logErrorMsg(String prefix, Map<String, Object> args);

    void logInfoMsg(String prefix, Map<String, Object> args);
}
