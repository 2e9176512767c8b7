// Stand-in for com.google.android.gms.vision.barcode.Barcode (Play services vision, not on Maven Central).
package com.google.android.gms.vision.barcode;

public class Barcode {
    public final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }
}
