// Stand-in for the Intercom support-chat SDK (not on Maven Central): a plain client that keeps the registered user, attributes and message visibility on this device and sends nothing.
package io.intercom.android.sdk;

import io.intercom.android.sdk.identity.Registration;

public final class Intercom {
    public enum Visibility { VISIBLE, GONE }

    private static final Intercom CLIENT = new Intercom();

    private Registration registration;
    private UserAttributes attributes;
    private Visibility inAppMessageVisibility = Visibility.VISIBLE;

    private Intercom() {
    }

    public static Intercom client() {
        return CLIENT;
    }

    public synchronized void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public synchronized void updateUser(UserAttributes attributes) {
        this.attributes = attributes;
    }

    public synchronized void setInAppMessageVisibility(Visibility visibility) {
        this.inAppMessageVisibility = visibility;
    }

    public synchronized Visibility getInAppMessageVisibility() {
        return inAppMessageVisibility;
    }
}
