package com.google.android.gms.samples.vision.barcodereader;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Makes one tracker per detected barcode; each new barcode is broadcast within the app as
 * ACTION_BARCODE_DETECTED with its raw value, which BarcodeCaptureActivity receives.
 */
public class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private final Context context;

    public BarcodeTrackerFactory(Context context) {
        this.context = context;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        return new Tracker<Barcode>() {
            @Override
            public void onNewItem(int id, Barcode item) {
                Intent intent = new Intent("com.telleria.circlehome.ACTION_BARCODE_DETECTED");
                intent.setPackage(context.getPackageName());
                intent.putExtra("com.telleria.circlehome.EXTRA_RAWVALUE", item.rawValue);
                context.sendBroadcast(intent);
            }
        };
    }
}
