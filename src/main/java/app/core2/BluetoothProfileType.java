/*
 * Names the Bluetooth profiles the SDK queries; each carries the Android profile id that is passed
 * to BluetoothAdapter.getProfileProxy.
 */
package app.core2;

public enum BluetoothProfileType {
    A2DP(2),

    HEADSET(1),

    /* A GATT service connection. */
    GATT(7),

    /** A GATT-server connection */
    GATT_SERVER(8);

    /**
     * Equals the matching BluetoothProfile constant; for example, A2DP is 2.
     */
    public final int profileId;

    public static final Companion Companion = new Companion(null);

    BluetoothProfileType(int profileId) {
        this.profileId = profileId;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
