/*
 * Runs the avatar photo flow for a host activity: pickPhoto or takePhoto starts a gallery picker
 * or camera with a request code, the activity forwards its result into handleActivityResult, the
 * chosen image goes through cropPhoto to UCrop, and the crop result becomes the new avatar through
 * setAvatar. takePhoto stores the camera target in photoFile and handleActivityResult reads it
 * back, so the same helper instance must serve both calls. setAvatar notifies every listener and
 * reloads avatarView when one is attached. Errors reach the user as short toasts.
 */
package app.family.devicetracking;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.resources.ColorResources;
import app.resources.StringResources;
import app.ui.util.DateHelper;

import b.g.a.j;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AvatarPhotoHelper {
    public interface AvatarChangeListener {
        void onAvatarChanged();
    }

    /**
     * Last non-null avatar given to setAvatar; a null argument never clears it.
     */
    public Avatar avatar;
    /**
     * Camera output file created by takePhoto and resolved again when request code 3 returns.
     */
    public File photoFile;

    public s2.b.k.f activity;
    public CircularImageView avatarView;
    public ImageView placeholderView;

    public List<AvatarPhotoHelper.AvatarChangeListener> listeners;
    public j requestManager;

    public AvatarPhotoHelper(s2.b.k.f parentActivity, j glide) {
        activity = parentActivity;
        requestManager = glide;
        listeners = new ArrayList<>();
    }

    /**
     * A non-null avatar is stored and hides the placeholder; a null one shows the placeholder but
     * keeps the previous value, so the reload below still shows the old avatar. Listeners run
     * before that reload in both cases.
     */
    public void setAvatar(Avatar avatar) {
        if (avatar != null) {
            this.avatar = avatar;

            if (placeholderView != null) {
                placeholderView.setVisibility(View.GONE);
            }
        } else {
            if (placeholderView != null) {
                placeholderView.setVisibility(View.VISIBLE);
            }
        }

        timber.log.Timber.d("notifyListeners");
        for (AvatarPhotoHelper.AvatarChangeListener listener : listeners) {
            listener.onAvatarChanged();
        }

        timber.log.Timber.d("refresh");
        if (avatarView != null && this.avatar != null) {
            AvatarHelper.loadAvatar(requestManager, avatarView, this.avatar);
        }
    }

    /**
     * Decodes the whole image once to check its size, then launches UCrop, whose result returns
     * through handleActivityResult with UCrop.REQUEST_CROP.
     */
    public final void cropPhoto(Uri selectedPhotoUri) {
        timber.log.Timber.d("cropPhoto");

        boolean validImage = false;

        try {
            Bitmap scaledBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), selectedPhotoUri);
            // Limits are 104857600 bytes of pixel data and 5000 pixels per side: a 4000x3000 image
            // at 4 bytes per pixel needs 48,000,000 bytes and passes, while 6000x4000 fails on
            // width.
            if (scaledBitmap.getByteCount() <= 104857600 &&
                    scaledBitmap.getHeight() <= 5000 &&
                    scaledBitmap.getWidth() <= 5000) {
                validImage = true;
            }
        } catch (IOException | NullPointerException | OutOfMemoryError e) {
            timber.log.Timber.e(e);
        }

        if (validImage) {
            UCrop.Options options = new UCrop.Options();
            options.setHideBottomControls(true);
            options.setShowCropGrid(false);
            options.setToolbarColor(activity.getColor(ColorResources.pick_avatar_toolbar_color));
            options.setStatusBarColor(activity.getColor(ColorResources.pick_avatar_status_bar_color));
            options.setToolbarTitle(activity.getString(StringResources.crop_toolbar_title));
            // Caps the bitmap UCrop loads for editing at 2048, separate from the square 600x600
            // output set below, which goes to one cache file named cropped that every crop
            // overwrites.
            options.setMaxBitmapSize(2048);

            // Send the cropped photo back to this activity
            UCrop.of(selectedPhotoUri, Uri.fromFile(new File(activity.getCacheDir(), "cropped")))
                    .withOptions(options)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(
                            600,
                            600)
                    .start(activity);
        } else {
            showError(StringResources.error_photo_size);
        }
    }

    /**
     * File.createTempFile inserts generated characters between the JPEG_<timestamp>_ prefix and
     * the .jpg suffix, so two calls within one timestamp still get different files.
     */
    public final File createImageFile() throws IOException {
        String timeStamp = DateHelper.formatDate(new Date());
        String name = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(name, ".jpg", storageDir);
    }

    /**
     * A call to this method should be added to the onActivityResult method of the Activity
     * that wants to use this class.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        timber.log.Timber.d("onActivityResult|requestCode:%d|resultCode:%d", requestCode, resultCode);

        // Successful results are routed by request code: 3 from takePhoto, 2 from pickPhoto,
        // UCrop.REQUEST_CROP from cropPhoto.
        if (activity != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 3) {
                // Must match the authority takePhoto used; the camera wrote into photoFile, so the
                // image is read from there, not from the intent.
                String authority = activity.getApplicationContext().getPackageName() + ".provider";

                Uri selectedPhotoUri =
                        FileProvider.getUriForFile(
                                activity,
                                authority,
                                photoFile);

                if (selectedPhotoUri != null) {
                    timber.log.Timber.d("selectedUri:%s", selectedPhotoUri);
                    cropPhoto(selectedPhotoUri);
                } else {
                    showError(StringResources.error_unknown);
                }
            }

            if (requestCode == 2) {
                if (data.getData() != null) {
                    Uri selectedPhotoUri = data.getData();
                    cropPhoto(selectedPhotoUri);
                } else {
                    showError(StringResources.error_unknown);
                }
            }

            if (requestCode == UCrop.REQUEST_CROP) {
                Uri selectedPhotoUri = UCrop.getOutput(data);
                if (selectedPhotoUri != null) {
                    setAvatar(AvatarHelper.createAvatarFromUri(selectedPhotoUri));
                } else {
                    showError(StringResources.error_unknown);
                }
            }
        }

        // Checked apart from RESULT_OK and for any request code; UCrop's own message is shown when
        // it has one, else a generic crop error.
        if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                timber.log.Timber.e(cropError, "handleCropError");
                Toast.makeText(activity, cropError.getMessage(), Toast.LENGTH_SHORT).show();
            } else {

                showError(StringResources.crop_error);
            }
        }
    }

    public final void showError(int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    public void pickPhoto() {
        timber.log.Timber.d("pickPhoto");
        Intent choosePhotoIntent = new Intent();
        choosePhotoIntent.setType("image/*");
        choosePhotoIntent.setAction(Intent.ACTION_GET_CONTENT);
        choosePhotoIntent.addCategory(Intent.CATEGORY_OPENABLE);

        // Request code 2 selects the gallery branch of handleActivityResult.
        activity.startActivityForResult(
                Intent.createChooser(
                        choosePhotoIntent,
                        activity.getString(StringResources.select_from_gallery)),
                2);
    }

    public void takePhoto() {
        timber.log.Timber.d("takePhoto");
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // The file exists before the camera starts so it can write through the content URI;
            // failures to create it or to find a camera app are only logged.
            photoFile = createImageFile();
            Uri selectedPhotoUri =
                    FileProvider.getUriForFile(
                            activity,
                            activity.getApplicationContext().getPackageName() + ".provider",
                            photoFile);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedPhotoUri);
            activity.startActivityForResult(takePhotoIntent, 3);
        } catch (IOException | ActivityNotFoundException e) {
            timber.log.Timber.e(e);
        }
    }
}
