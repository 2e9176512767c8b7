package com.telleria.circlehome.ui.utils;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Holds the device's current QR code image, so a new code reaches the screen showing it. */
public class QRCodeViewModel extends ViewModel {
    private final MutableLiveData<Bitmap> qrCode = new MutableLiveData<>();

    public MutableLiveData<Bitmap> getQrCode() {
        return qrCode;
    }
}
