package com.tornevan.common.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telleria.circlehome.ui.OptionItem;
import com.tornevan.common.Constants;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of the photo options sheet. Each ends the sheet with a result for the screen that
 * opened it: a picked image (REQUEST_RESULT_CODE.PHOTOCHOSEN, its Uri as the data), the photo
 * rotated (ROTATECHOSEN), or the photo removed (RESULT_OK). Rotate and remove are offered only
 * while there is a photo.
 */
public abstract class BasePhotoOptionsHandler {
    protected static final int REQUEST_PICK_IMAGE = 31;

    protected final Context context;
    protected final Activity activity;

    protected BasePhotoOptionsHandler(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /** Whether the photo being edited exists (so it can be rotated or removed). */
    protected abstract boolean hasPhoto();

    /** Turns the photo being edited a quarter turn clockwise. */
    protected abstract void rotatePhoto();

    public List<OptionItem> getOptions() {
        List<OptionItem> options = new ArrayList<>();
        options.add(new OptionItem(R.string.editphoto, 0));
        options.add(new OptionItem(R.string.select_from_gallery, 1, v -> pickImage()));
        if (hasPhoto()) {
            options.add(new OptionItem(R.string.ucrop_rotate, 1, v -> {
                rotatePhoto();
                finishWith(Constants.REQUEST_RESULT_CODE.ROTATECHOSEN.value(), null);
            }));
            options.add(new OptionItem(R.string.remove, 1, v -> finishWith(Activity.RESULT_OK, null)));
        }
        return options;
    }

    protected void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            finishWith(Constants.REQUEST_RESULT_CODE.PHOTOCHOSEN.value(), data);
        }
    }

    private void finishWith(int resultCode, Intent data) {
        activity.setResult(resultCode, data);
        activity.finish();
    }
}
