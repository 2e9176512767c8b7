/*
 * Click handler for the avatar options of the profile settings screen. The mode chosen at
 * construction picks one action, and each action first dismisses the options dialog. Mode 0 starts
 * ChooseAvatarActivity for a result and passes the current avatar. Mode 1 delegates to the
 * fragment's photo helper. Mode 2 requests runtime permissions through RxJava and hands each
 * emission to a camera-permission consumer. The permission subscription is kept in the fragment's
 * disposables.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.core.RuntimePermissionsManager;
import app.family.devicetracking.AvatarPhotoHelper;
import app.family.profile.settings.CameraPermissionConsumer;
import app.family.profile.settings.ErrorLogConsumer;
import app.family.profile.settings.ProfileSettingsFragment;

import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Avatar bottom sheet options: 0 chooses a predefined avatar, 1 picks a photo,
 * 2 asks for the permissions needed to take one.
 */
public final class AvatarOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object dialog;
    public final Object activity;

    public AvatarOptionClickListener(int mode, Object dialog, Object activity) {
        this.mode = mode;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode == 0) {
            ((b.l.a.c.s.d) this.dialog).dismiss();
            ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment) this.activity;
            Objects.requireNonNull(profileSettingsFragment);
            Intent intent = new Intent(profileSettingsFragment.getActivity(), ChooseAvatarActivity.class);
            // The fragment's current avatar goes under EXTRA_AVATAR. The chooser's result comes
            // back to the fragment's onActivityResult with request code 4.
            intent.putExtra("EXTRA_AVATAR", profileSettingsFragment.avatar);
            profileSettingsFragment.startActivityForResult(intent, 4);
        } else if (mode == 1) {
            ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment) this.activity;
            androidx.appcompat.app.AppCompatDialog bottomSheet = (b.l.a.c.s.d) this.dialog;
            Objects.requireNonNull(profileSettingsFragment);
            // The dialog is dismissed before the helper is read, so an unset selectAvatarHelper
            // still closes the sheet and only then throws UninitializedPropertyAccessException.
            bottomSheet.dismiss();
            AvatarPhotoHelper avatarPhotoHelper = profileSettingsFragment.selectAvatarHelper;
            if (avatarPhotoHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectAvatarHelper");
                throw null;
            }
            avatarPhotoHelper.pickPhoto();
        } else if (mode == 2) {
            ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment) this.activity;
            androidx.appcompat.app.AppCompatDialog bottomSheet = (b.l.a.c.s.d) this.dialog;
            Objects.requireNonNull(profileSettingsFragment);
            bottomSheet.dismiss();
            CompositeDisposable compositeDisposable = profileSettingsFragment.disposables;
            RuntimePermissionsManager runtimePermissionsManager = profileSettingsFragment.runtimePermissionsManager;
            if (runtimePermissionsManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("runtimePermissionsManager");
                throw null;
            }
            // runtimePermissionsManager and rxPermissions are both late-initialized. If either is
            // unset, the click throws UninitializedPropertyAccessException after the dialog is
            // already closed.
            dagger.Lazy<b.u.a.f> rxPermissions = profileSettingsFragment.rxPermissions;
            if (rxPermissions == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rxPermissions");
                throw null;
            }
            // Errors go to ErrorLogConsumer and completion runs an empty action. The fourth
            // argument, the on-subscribe consumer, ignores the Disposable it receives.
            compositeDisposable.add(runtimePermissionsManager.getRxPermissions(rxPermissions.get())
                    .subscribe(new CameraPermissionConsumer<>(profileSettingsFragment), ErrorLogConsumer.INSTANCE,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        } else {
            // Any mode other than 0, 1 or 2 throws NullPointerException.
            throw null;
        }
    }
}
