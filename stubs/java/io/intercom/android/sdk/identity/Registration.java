// Stand-in for the Intercom SDK's Registration (not on Maven Central): the id of an identified user.
package io.intercom.android.sdk.identity;

public final class Registration {
    private String userId;

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
