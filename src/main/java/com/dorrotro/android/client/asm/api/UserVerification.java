/*
 * Lists user verification methods with their UAF codes, each a distinct single bit, and can
 * combine a set of them into one bitmask.
 */
package com.dorrotro.android.client.asm.api;

import java.util.EnumSet;

public enum UserVerification {
    USER_VERIFY_PRESENCE(new Values(0x00000001)),
    USER_VERIFY_FINGERPRINT(new Values(0x00000002)),
    USER_VERIFY_PASSCODE(new Values(0x00000004)),
    USER_VERIFY_VOICEPRINT(new Values(0x00000008)),
    USER_VERIFY_FACEPRINT(new Values(0x00000010)),
    USER_VERIFY_LOCATION(new Values(0x00000020)),
    USER_VERIFY_EYEPRINT(new Values(0x00000040)),
    USER_VERIFY_PATTERN(new Values(0x00000080)),
    USER_VERIFY_HANDPRINT(new Values(0x00000100)),
    USER_VERIFY_NONE(new Values(0x00000200)),
    USER_VERIFY_ALL(new Values(0x00000400));

    private final Values values;

    UserVerification(Values values) {
        this.values = values;
    }

    public long getUafValue() {
        return this.values.value;
    }

    /**
     * ORs the codes of every member of the set; for example PRESENCE and FINGERPRINT give 0x1 |
     * 0x2 = 0x3, and an empty set gives 0.
     */
    public static long getUafValue(EnumSet<UserVerification> enumSet) {
        long value = 0;
        for (UserVerification e : enumSet) {
            value |= e.getUafValue();
        }
        return value;
    }

    private static class Values {
        private long value;

        Values(long value) {
            this.value = value;
        }
    }
}
