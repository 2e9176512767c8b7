/*
 * Maps each matcher protection kind to a 16-bit UAF code, each a distinct single bit, which
 * getUafValue reads back.
 */
package com.dorrotro.android.client.asm.api;

public enum MatcherProtection {
    MATCHER_PROTECTION_SOFTWARE(new Values((short)0x0001)),
    MATCHER_PROTECTION_TEE(new Values((short)0x0002)),
    MATCHER_PROTECTION_ON_CHIP(new Values((short)0x0004));

    private final MatcherProtection.Values values;

    MatcherProtection(MatcherProtection.Values values) {
        this.values = values;
    }

    public short getUafValue() {
        return this.values.value;
    }

    /**
     * Holds the code, which is set once in the constructor.
     */
    private static class Values {
        private short value;

        Values(short value) {
            this.value = value;
        }
    }
}
