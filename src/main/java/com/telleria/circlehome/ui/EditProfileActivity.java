/*
 * Edits the shared editable profile's name and photo, or deletes the profile, and then runs the
 * sync flow inherited from the base activity. onCreate takes a snapshot of the starting photo as
 * bytes and a bitmap, which onSaveInstanceState preserves across recreation. Photo changes arrive
 * through onActivityResult from the photo options screen and are written into the editable profile
 * at once. The name is written only when saving passes isValidName. A dirty flag, together with
 * the typed name, decides whether leaving asks to save, and "Don't save" restores the snapshot
 * before syncing.
 */
package com.telleria.circlehome.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.logic.command.DeleteProfileCommand;
import com.telleria.circlehome.logic.sync.BaseSyncActivity;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.common.Constants;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.async.task.CommandQueue;
import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import lib.common.async.task.SyncCommand;
import java.util.List;

public class EditProfileActivity extends BaseSyncActivity {
    /**
     * Log tag used by every Logger2 call in this class.
     */
    private static final String TAG = EditProfileActivity.class.getCanonicalName();

    // views
    private ImageView photoView;
    private TextView editPhotoLabel;
    private Button deleteButton;
    private EditText nameEdit;
    private Button nextButton;
    /**
     * Photo bytes from when the screen opened, or as restored from saved state; the "Don't save"
     * branch writes these back into the profile.
     */
    private byte[] photoData;
    /**
     * Bitmap paired with photoData. A null value means the screen started without a photo, and
     * reverting then deletes the photo everywhere.
     */
    private Bitmap photoBitmap;
    /**
     * Created lazily and reused, so each repeat of the name-taken message updates the same toast
     * instead of queueing new ones.
     */
    private Toast nameTakenToast;
    /**
     * True once the photo changes, the keyboard's Done action is accepted, or state is restored. A
     * typed name change alone does not set it; onBackPressed compares the text separately.
     */
    private boolean dirty;
    /** The chain that deletes the profile; while it runs, back is left to it. */
    protected PreSaveTask editBackPressHandler = new PreSaveTask();

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_editprofile;
    }

    @Override
    protected void initViews() {
        super.setToolbar(new ToolbarBuilder().setTitle(R.string.editprofile));

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Toolbar back acts like the system back button
                EditProfileActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected List<SyncCommand<Boolean>> getSyncCommands(Context applicationContext) {
        // Supplies the edit-profile commands that the inherited sync flow runs, for example when
        // handleProfileSync is called after a save.
        return SyncTaskFactory.createEditProfileTasks(applicationContext);
    }

    @Override
    protected void handleSyncSuccess() {
        // Only defers to the base class; the base class decides where navigation goes after a
        // successful sync.
        super.handleSyncSuccess();
    }

    /**
     * onCreate()- first method call when activity starts.
     * Define top level views.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = getApplicationContext();
        CacheMediator cacheMediator = CacheMediator.getInstance();
        CircleProfile profile;
        // A non-null bundle means recreation. The profile is looked up by the id saved in
        // onSaveInstanceState, and the screen is marked dirty, because unsaved edits may have
        // existed before.
        if (bundle != null) {
            String profileId = bundle.getString("circleprofileid");
            profile = cacheMediator.getCachedProfile(profileId);
            setDirtyFlag(true);
            photoData = bundle.getByteArray("circlephotodata");
            if (photoData != null) {
                // Rebuilds the bitmap from the saved bytes, so photoData and photoBitmap describe
                // the same image again.
                photoBitmap = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
            }
        } else {
            // Otherwise, always use an editable copy of the profile and photo
            profile = CircleProfile.getEditableInstance(applicationContext);
            // A fresh open starts clean; the snapshot comes from the cached bitmap for this
            // profile id and is then converted to bytes.
            setDirtyFlag(false);
            photoBitmap = cacheMediator.getCachedPhotoBitmap(profile.getPid());
            photoData = UiHelper.bmpToDataArray(photoBitmap);
        }

        // Top section
        photoView = (ImageView) findViewById(R.id.imgEditProfilePhoto);
        // The avatar background depends on the profile's age category. This is the only use of the
        // local profile variable.
        int bgResId = profile.getPhotoBgResIdForAgeCategory();
        photoView.setBackgroundResource(bgResId);
        // Renders the photo view in software.
        photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        editPhotoLabel = (TextView)findViewById(R.id.txtEditPhoto);
        editPhotoLabel.setText(R.string.editphoto);
        deleteButton = (Button)findViewById(R.id.btnEditDelete);
        nextButton = (Button)findViewById(R.id.btnEditNext);

        // Name section
        nameEdit = (EditText)findViewById(R.id.etProfileName);
        // The name field is filled from the editable instance in both the fresh and restored
        // paths, not from the profile looked up above.
        String name = CircleProfile.getEditableInstance(applicationContext).getName();
        nameEdit.setText(name);
        nextButton.setText(R.string.save);
        nextButton.setOnClickListener(view -> assignNameAndFinish());
        UiHelper.setCurrentProfilePhoto(this, photoView, 0, 0, 0, 0);
        // Listeners are attached last, after every view they use has been found.
        enableTouchForActivity();
    }

    public void onBackPressed() {
        Logger2.d(TAG, "onBackPressed");
        Context applicationContext = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(applicationContext);
        // Go back directly if nothing has changed or a sync is already running
        if ((!isDirty() && profile.getName().equals(
                nameEdit.getText().toString().trim()))
                || isSyncRunning()) {
            super.onBackPressed();
        } else {
            showConfirmationDialog();
        }
    }

    @Override
    protected void onStop() {
        Logger2.v(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger2.v(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Logger2.v(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate has attached the listeners, so for pid "0" the photo click listener
        // set there is removed here.
        String pid = CircleProfile.getEditableInstance(getApplicationContext()).getPid();
        // Disable profile photo touches and delete button for the profile with id "0".
        if ("0".equals(pid)) {
            editPhotoLabel.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            photoView.setOnClickListener(null);
        }
    }

    /**
     * Returns true for this screen, switching on the base class's option to disable background
     * refresh.
     */
    protected boolean disableBgRefreshInThisActivity() {
        return true;
    }

    protected void onSaveInstanceState(Bundle outState) {
        Logger2.v(TAG, "onSaveInstanceState");
        String profileId = CircleProfile.getEditableInstance(getApplicationContext()).getPid();
        Logger2.d(TAG, "onSaveInstanceState Saving profile id to restore later " + profileId);
        // These keys must match the ones read in onCreate. The id is what lets the restored screen
        // find the profile in the cache.
        outState.putString("circleprofileid", profileId);
        outState.putByteArray("circlephotodata", photoData);
        super.onSaveInstanceState(outState);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent dataBack) {
        super.onActivityResult(requestCode, resultCode, dataBack);

        // If the request was canceled, simply log and return
        if (resultCode == Activity.RESULT_CANCELED) {
            Logger2.d(TAG, "Request code canceled: " + requestCode);
            return;
        }
        Context applicationContext = getApplicationContext();
        // Any non-cancelled result marks the screen dirty, including a result code that none of
        // the branches below handles.
        setDirtyFlag(true);
        switch (requestCode) {
            case 22:
                // Launched from choose photo activity
                if (resultCode == Constants.REQUEST_RESULT_CODE.PHOTOCHOSEN.value()) {
                    if (dataBack == null) {
                        Logger2.w(TAG, "Received RESULTCODE_PHOTOCHOSEN null data");
                    } else {
                        Uri selectedImage = dataBack.getData();
                        Logger2.d(TAG, "onActivityResult selectedImage=" + selectedImage);
                        // The chosen image loads asynchronously as a circle-cropped bitmap. The
                        // profile and views change only when onResourceReady fires, and a failed
                        // load changes nothing but the log.
                        Glide.with(this)
                                .asBitmap()
                                .load(selectedImage)
                                .circleCrop()
                                .placeholder(R.drawable.homeavatarbg_unpaused)
                                .into(new UiHelper.BitmapTargetListener<Bitmap>() {
                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        Logger2.d(TAG, "onLoadFailed: " + errorDrawable);
                                    }
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        Logger2.d(TAG, "onResourceReady");
                                        updatePhotoBitmap(resource);
                                    }
                                });
                    }
                } else if (resultCode == Constants.REQUEST_RESULT_CODE.ROTATECHOSEN.value()) {
                    Logger2.d(TAG, "OnActivityResult RESULTCODE_ROTATEPHOTO");
                    // For a rotation the editable profile already holds the rotated bitmap, and
                    // its bytes are re-derived from it so data and bitmap agree.
                    CircleProfile profile = CircleProfile.getEditableInstance(applicationContext);
                    Bitmap rotatedBitmap = profile.getPhotoBitmap();
                    byte[] bitmapdata = UiHelper.bmpToDataArray(rotatedBitmap);
                    if (bitmapdata == null) {
                        Logger2.w(TAG, "updating bmp with null data array");
                    }
                    profile.setPhotoData(bitmapdata);
                    updatePhotoBitmap(rotatedBitmap);
                } else if (resultCode == Activity.RESULT_OK) {
                    // Clear the photo
                    Logger2.d(TAG, "onActivityResult RESULT_OK");
                    // RESULT_OK clears the photo. Passing null to updatePhotoBitmap only resets
                    // the view to the default avatar and shows the edit label.
                    CircleProfile.getEditableInstance(applicationContext).setBitmapFromPhotoData(applicationContext, null);
                    updatePhotoBitmap(null);
                }
                break;
            case 28:
                // Request 28 starts a profile sync directly.
                handleProfileSync();
                break;
        }
    }

    /**
     * enableTouchForActivity- set up touch and key listeners.
     */
    private void enableTouchForActivity() {
        nameEdit.setEnabled(true);
        // Opens the photo options screen with request code 22, which onActivityResult matches.
        photoView.setOnClickListener(view -> {
            Intent i = new Intent();
            i.setClass(EditProfileActivity.this, PhotoOptionsActivity.class);
            startActivityForResult(i, 22);
        });
        deleteButton.setOnClickListener(view -> showDeleteDialog());
        nameEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String defText = getString(R.string.name).trim();
                String etText = nameEdit.getText().toString().trim();
                Logger2.d(TAG, "mETName onClick defStr=" + defText + ", etStr=" + etText);
                // If the field still shows the "name" string (compared trimmed and ignoring case),
                // tapping it empties the field so the user types from blank.
                if (defText.equalsIgnoreCase(etText)) {
                    nameEdit.setText(R.string.empty);
                }
            }
        });
        nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId,
                    KeyEvent keyEvent) {
                Logger2.d(TAG, "mETName onEditorAction");
                String name = nameEdit.getText().toString().trim();
                // An invalid name returns false, so the keyboard stays open; isValidName has
                // already shown the matching toast.
                if (!isValidName(name)) return false;
                // Only the Done action is consumed. It hides the keyboard and marks the screen
                // dirty, but it does not store the name; that happens in assignNameAndFinish.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    UiHelper.hideSoftIME(getApplicationContext(), nameEdit);
                    setDirtyFlag(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * assignNameAndFinish- validate and set the name, then sync the profile.
     */
    private void assignNameAndFinish() {
        String name = nameEdit.getText().toString().trim();
        Context applicationContext = getApplicationContext();
        // On an invalid name the keyboard is hidden so the toast from isValidName is visible.
        // Nothing is saved and no sync starts.
        if (!isValidName(name)) {
            UiHelper.hideSoftIME(applicationContext, nameEdit);
            return;
        }
        // This is the only place the name is written to the editable profile. As a result, "Don't
        // save" needs no rollback of the name.
        CircleProfile.getEditableInstance(applicationContext).setName(name);
        handleProfileSync();
    }

    /**
     * Delete Profile- run the delete command, or show the VPN dialog if Go is enabled.
     */
    private void deleteProfile() {
        Context applicationContext = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(applicationContext);
        // A profile with Go enabled is not deleted; the user only sees the VPN dialog.
        if (profile.getIsGoEnabled()) {
            showVpnDialog();
            return;
        }
        SyncCommand<Boolean> deleteProfileCmd = new DeleteProfileCommand(profile);
        // The listener treats null and false alike as failure: it reports a crash and shows a
        // toast, and the screen stays open. On success it opens home and finishes this screen.
        deleteProfileCmd.addComponent((ResultListener<Boolean>) result -> {
            if (result == null || !result) {
                Logger2.w(TAG, "Failed to delete user");
                AppUtils.triggerCrashReport(new Exception("Failed to delete user"));
                Toast.makeText(applicationContext, R.string.toast_failedtodeleteuser, Toast.LENGTH_SHORT).show();
            } else {
                Logger2.d(TAG, "deleteProfile successful, returning to home screen");
                UiHelper.startHomeActivity(EditProfileActivity.this, new Intent());
                finish();
            }
        });
        // A new PreSaveTask replaces editBackPressHandler before it runs, so the field always
        // refers to the delete chain that ran most recently.
        CommandQueue deleteTask = editBackPressHandler = new PreSaveTask();
        deleteTask.add(deleteProfileCmd);
        deleteTask.execute(this);
    }

    /**
     * isValidName- checks the name and shows a toast if it is invalid or already taken.
     */
    private boolean isValidName(String name) {
        Context applicationContext = getApplicationContext();
        Validation.Error nameError = Validation.isValidName(name);
        // TOO_LONG keeps the text so the user can shorten it. Any other validation error clears
        // the field.
        if (nameError != Validation.Error.OK) {
            if (nameError == Validation.Error.TOO_LONG) {
                Toast.makeText(applicationContext, R.string.toast_nametoolong, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(applicationContext, R.string.toast_entervalidname, Toast.LENGTH_SHORT).show();
                nameEdit.setText(R.string.empty);
            }
            return false;
        }
        // The profile's own id is passed to the taken check along with the name.
        String pid = CircleProfile.getEditableInstance(applicationContext).getPid();
        boolean nameExists = CacheMediator.getInstance().profileNameIsTaken(name, pid);
        Logger2.d(TAG, "is " + name + " taken?=" + nameExists);
        if (CacheMediator.getInstance().profileNameIsTaken(name, pid)) {
            if (nameTakenToast == null) {
                nameTakenToast = Toast.makeText(applicationContext, "", Toast.LENGTH_SHORT);
            }
            // The text is set on each call, so the reused toast always shows the name-taken
            // message.
            nameTakenToast.setText(R.string.toast_namealreadytaken);
            nameTakenToast.show();
            nameEdit.setText(name);
            return false;
        }
        return true;
    }

    /**
     * updatePhotoBitmap- update the screen.
     */
    private void updatePhotoBitmap(Bitmap bmp) {
        Context applicationContext = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(applicationContext);
        // A null bitmap changes only the views; the profile and the cache are left as they are.
        if (bmp == null) {
            // Show the default avatar
            photoView.setImageResource(R.drawable.homeavatarbg_unpaused);
            editPhotoLabel.setVisibility(View.VISIBLE);
        } else {
            CacheMediator cacheMediator = CacheMediator.getInstance();
            // The cached photo is cleared before the new bitmap is stored, so later cache reads do
            // not return the old image.
            cacheMediator.clearCachedPhotoForProfile(profile);
            profile.setPhotoBitmap(bmp);
            UiHelper.updatePhotoViews(applicationContext, profile, bmp, photoView, editPhotoLabel);
        }
    }

    private boolean isDirty() {
        return dirty;
    }

    /**
     * Mark whether the profile has unsaved changes.
     */
    private void setDirtyFlag(boolean status) {
        dirty = status;
    }

    /**
     * Show Confirmation Dialog- alert confirm
     */
    private void showConfirmationDialog() {
        // Positive button saves through assignNameAndFinish, and an invalid name keeps the user on
        // the screen. Negative button reverts the photo and still syncs.
        DialogUtils.showModalAlert(EditProfileActivity.this,
                R.string.savechanges,
                R.string.savechangesmsg,
                R.string.save, R.string.dontsave,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger2.d(TAG, " mBtnSave onClick");
                        dialog.dismiss();
                        assignNameAndFinish();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger2.d(TAG, "mBtnDontSave onClick");
                        dialog.dismiss();
                        Context applicationContext = getApplicationContext();
                        CircleProfile profile = CircleProfile.getEditableInstance(applicationContext);
                        // These are the snapshot values from onCreate or restored state, not what
                        // the photo view shows now.
                        Bitmap newPhotoBitmap = photoBitmap;
                        byte[] newPhotoData = photoData;
                        // The screen started without a photo, so every copy is cleared: the
                        // profile fields, the cached photo, the blob cache and the stored
                        // "lastTargetUri" value. The server photo is deleted too, and a failure
                        // there only triggers a crash report.
                        if (newPhotoBitmap == null) {
                            Logger2.d(TAG, "Clearing photo to restore original state");
                            profile.setPhotoData(null);
                            profile.setPhotoBitmap(null);
                            profile.setBitmapFromPhotoData(applicationContext, null);
                            CacheMediator.getInstance().clearCachedPhotoForProfile(profile);
                            CacheMediator.getInstance().sBlobCache = null;
                            CircleMediator.deleteUserPhoto(applicationContext, profile, new ResponseCallback() {
                                @Override
                                public void onFailure(String errorMsg) {
                                    Logger2.w(TAG, "deleteUserPhoto onFailure " + errorMsg);
                                    AppUtils.triggerCrashReport(new Exception("Failed to delete photo: " + errorMsg));
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Logger2.d(TAG, "deleteUserPhoto onSuccess " + result);
                                }
                            });
                            CircleDbHelper.instance(applicationContext).deleteValue("lastTargetUri");
                        } else {
                            Logger2.d(TAG, "Setting old photo bitmap");
                            // Writes the starting bytes and bitmap back and updates the views.
                            // updatePhotoBitmap then clears the cache and stores the same bitmap
                            // again.
                            profile.setPhotoData(newPhotoData);
                            profile.setPhotoBitmap(newPhotoBitmap);
                            updatePhotoBitmap(newPhotoBitmap);
                        }
                        // Runs on both branches, so the reverted photo state is synced before
                        // leaving.
                        handleProfileSync();
                    }
                });
    }

    /**
     * showDeleteDialog - alert dialog to confirm deleting the user.
     */
    private void showDeleteDialog() {
        Context applicationContext = getApplicationContext();
        DialogUtils.showModalAlert(EditProfileActivity.this, R.string.areyousure,
                UiHelper.getReplacedString(applicationContext, R.string.deleteuser_msg, R.string.textreplace_user,
                        CircleProfile.getEditableInstance(applicationContext).getName()),
                R.string.delete, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion may end at the VPN dialog instead of deleting; the confirmation
                        // is dismissed either way.
                        deleteProfile();
                        dialog.dismiss();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private void showVpnDialog() {
        Context applicationContext = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(applicationContext);
        // Single-button notice only. It takes no action, so the profile stays undeleted.
        DialogUtils.showAlertDialogSingleBtnOnRight(EditProfileActivity.this,
                getString(R.string.activevpndevices_title),
                UiHelper.getReplacedString(applicationContext, R.string.activevpndevices_msg, R.string.textreplace_user,
                        profile.getName()),
                R.string.ok);
    }
}
