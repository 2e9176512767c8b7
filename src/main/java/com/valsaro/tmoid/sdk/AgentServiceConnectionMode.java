package com.valsaro.tmoid.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * How AgentService reaches its agent: in this process, through the helper library's remote
 * service, or remote with a local fallback. Stored in prefs by its numeric value.
 */
public enum AgentServiceConnectionMode {
    LOCAL(0), REMOTE(1), REMOTE_ELSE_LOCAL(2);

    private static final Map<Integer, AgentServiceConnectionMode> map = new HashMap<>();

    static {
        for (AgentServiceConnectionMode mode : values()) {
            map.put(mode.value, mode);
        }
    }

    private final int value;

    AgentServiceConnectionMode(int value) {
        this.value = value;
    }

    public static AgentServiceConnectionMode valueOf(int value) {
        return map.get(value);
    }

    public int getValue() {
        return value;
    }
}
