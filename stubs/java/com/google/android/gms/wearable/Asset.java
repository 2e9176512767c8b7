// Stand-in for com.google.android.gms.wearable.Asset (Play services wearable, not on Maven Central): a blob of bytes sent
// to a wearable.
package com.google.android.gms.wearable;

public class Asset {
    private final byte[] data;

    private Asset(byte[] data) {
        this.data = data;
    }

    public static Asset createFromBytes(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException("Asset data cannot be null");
        }
        return new Asset(data.clone());
    }

    public byte[] getData() {
        return data.clone();
    }
}
