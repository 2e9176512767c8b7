/*
 * Names the sources an event can come from, each with a lowercase text form; toString gives that
 * text and fromValue maps it back through a map filled once in the static block.
 */
package com.valsaro.myaccount.events.pojos.collector.bundle;

import java.util.HashMap;
import java.util.Map;

public enum SourceClass {
    MY_ACCOUNT_CLIENT("my_account_client"),
    TROUBLESHOOTING("troubleshooting"),
    COUPLER("coupler"),
    GAMBIT("gambit");

    private final String value;
    private static Map <String, SourceClass> valueMap = new HashMap<String, SourceClass>();

    static {
        for (SourceClass t : values()) {
            valueMap.put(t.value, t);
        }
    }

    private SourceClass(String value){
        this.value = value;
    }

    /**
     * Exact and case-sensitive: "gambit" gives GAMBIT, but "Gambit" or null throws
     * IllegalArgumentException with the input as its message.
     */
    public static SourceClass fromValue(String v) {
        SourceClass result = valueMap.get(v);
        if (result != null) {
            return result;
        } else {
            throw new IllegalArgumentException(v);
        }
    }


    @Override
    public String toString() {
        return value;
    }
}
