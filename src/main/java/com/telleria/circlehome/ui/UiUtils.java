package com.telleria.circlehome.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.telleria.circlehome.model.CircleProfile;

/** Profile photo helpers. */
public final class UiUtils {

    /** Side of a profile photo thumbnail, in dp. */
    private static final int THUMBNAIL_DP = 96;

    private UiUtils() {
    }

    /** A square thumbnail of the photo, centre-cropped, for the profile's avatar. */
    public static Bitmap makePhotoThumbnail(Context context, Bitmap photo, CircleProfile profile) {
        int side = UiHelper.dpToPx(context, THUMBNAIL_DP);
        return ThumbnailUtils.extractThumbnail(photo, side, side);
    }
}
