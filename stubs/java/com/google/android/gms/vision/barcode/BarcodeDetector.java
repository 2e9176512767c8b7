// Stand-in for com.google.android.gms.vision.barcode.BarcodeDetector (Play services vision, not on Maven Central): the
// vision detector's native part is not here, so it is never operational and callers take their other scanner.
package com.google.android.gms.vision.barcode;

import android.content.Context;

import com.google.android.gms.vision.Detector;

public class BarcodeDetector extends Detector<Barcode> {
    private BarcodeDetector() {
    }

    @Override
    public boolean isOperational() {
        return false;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
