/*
 * Click handler for three avatar options on the profile settings fragment, each of which first
 * calls dismiss on the dialog it was built with. Code 0 opens the avatar chooser activity with the
 * current avatar as an extra, so the fragment receives the choice as an activity result. Code 1
 * asks the fragment's avatar helper to pick a photo. Code 2 requests runtime permissions and hands
 * the result to a camera permission consumer built on the fragment, with errors going to a shared
 * logging consumer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.core.PermissionChecker;
import app.family.devicetracking.AvatarPhotoHelper;
import app.family.profile.settings.CameraPermissionConsumer2;
import app.family.profile.settings.ProfileSettingsFragment;
import app.family.profile.settings.ThrowableLogConsumer;

import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseAvatarClickListener implements View.OnClickListener {

    public final int branch;
    public final Object dialog;
    public final Object fragment;


    public ChooseAvatarClickListener(int branch, Object dialog, Object fragment) {
        this.branch = branch;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                if (branch != 2) {
                    throw null;
                }
                ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment)this.fragment;
                b.l.a.c.s.d dialog = (b.l.a.c.s.d)this.dialog;
                Objects.requireNonNull(profileSettingsFragment);
                dialog.dismiss();
                io.reactivex.disposables.CompositeDisposable compositeDisposable = profileSettingsFragment.getDisposables();
                PermissionChecker permissionChecker = profileSettingsFragment.mediaHelper;
                // Both fields are checked before use. If either is unset, the click throws
                // UninitializedPropertyAccessException, and the message carries the quoted
                // property name.
                if (permissionChecker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("runtimePermissionsManager");
                    throw null;
                }
                dagger.Lazy<b.u.a.f> provider = profileSettingsFragment.uploadProvider;
                if (provider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rxPermissions");
                    throw null;
                }
                // The Dagger Lazy get() resolves its value only at click time. The subscription is
                // added to the fragment's CompositeDisposable, so disposing that collection
                // cancels a pending permission request.
                compositeDisposable.add(permissionChecker.requestPermissions(provider.get()).subscribe(new CameraPermissionConsumer2(profileSettingsFragment), ThrowableLogConsumer.INSTANCE));
            } else {
                ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment)this.fragment;
                b.l.a.c.s.d dialog = (b.l.a.c.s.d)this.dialog;
                Objects.requireNonNull(profileSettingsFragment);
                dialog.dismiss();
                AvatarPhotoHelper avatarPhotoHelper = profileSettingsFragment.selectAvatarHelper;
                if (avatarPhotoHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectAvatarHelper");
                    throw null;
                }
                avatarPhotoHelper.pickPhoto();
            }
        } else {
            ((b.l.a.c.s.d)this.dialog).dismiss();
            ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment)this.fragment;
            Objects.requireNonNull(profileSettingsFragment);
            Intent intent = new Intent(profileSettingsFragment.getActivity(), ChooseAvatarActivity.class);
            intent.putExtra("EXTRA_AVATAR", profileSettingsFragment.getAvatar());
            // Request code 4 identifies this launch when the result comes back to the fragment's
            // activity-result handling.
            profileSettingsFragment.startActivityForResult(intent, 4);
        }
    }
}
