package com.telleria.circlehome.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.tornevan.common.photo.BasePhotoOptionsHandler;
import com.tornevan.core.model.KeyValueStore;

/** The photo options of the profile being edited (the editable profile instance). */
public class PhotoOptionsHandler extends BasePhotoOptionsHandler {
    /** The app's key/value store, kept for the options that read settings. */
    private final KeyValueStore store;

    public PhotoOptionsHandler(Context context, Activity activity, KeyValueStore store) {
        super(context, activity);
        this.store = store;
    }

    @Override
    protected boolean hasPhoto() {
        return CircleProfile.getEditableInstance(context).getPhotoBitmap() != null;
    }

    @Override
    protected void rotatePhoto() {
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        Bitmap bitmap = profile.getPhotoBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        profile.setPhotoBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }
}
