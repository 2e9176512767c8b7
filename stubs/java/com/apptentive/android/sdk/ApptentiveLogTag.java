// Stand-in for the Apptentive SDK's log tags (not on Maven Central).
package com.apptentive.android.sdk;

public enum ApptentiveLogTag {
    CONVERSATION
}
