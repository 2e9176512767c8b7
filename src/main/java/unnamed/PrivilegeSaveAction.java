/*
 * Callback for a MaterialDialog shown when a profile's privilege is changed, dispatching on a mode
 * fixed at construction. Both modes read the choice from the PrivilegeChangeDialogBuilder's
 * isAdmin. Mode 0 calls selectOption on the chooser activity with the negated value. Mode 1 sets
 * Admin or Viewer on the loaded profile and sends it through updateDeviceProfile, reporting
 * progress, completion and errors to the activity. Both modes then dismiss the dialog.
 */
package unnamed;

import app.family.invite.callbacks.PrivilegeChangeDialogBuilder;
import app.family.invite.callbacks.PrivilegeEditCompleteAction;
import app.family.invite.callbacks.PrivilegeEditErrorConsumer;
import app.family.invite.callbacks.PrivilegeEditProgressConsumer;

import app.family.profile.ProfileViewModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.invite.PrivilegeEditActivity;
import com.dallenia.safepath.family.core.activity.profile.DoubleChooserActivity;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback: mode 0 reverts the chooser selection, mode 1 saves the new privilege on the profile.
 */
public final class PrivilegeSaveAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final int mode;
    public final Object target;

    public PrivilegeSaveAction(int mode, Object target) {
        super(1);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Unit invoke(MaterialDialog dialog) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                Intrinsics.checkNotNullParameter(dialog, "it");
                PrivilegeChangeDialogBuilder privilegeChangeDialogBuilder = (PrivilegeChangeDialogBuilder) this.target;
                PrivilegeEditActivity privilegeEditActivity = privilegeChangeDialogBuilder.getActivity();
                // True yields Admin and false yields Viewer. The same type is passed to the
                // progress, complete and error handlers.
                ProfileType profileType = privilegeChangeDialogBuilder.isAdmin() ? ProfileType.Admin : ProfileType.Viewer;
                Profile profile = privilegeEditActivity.profile;
                // Without a loaded profile nothing is sent, but the dialog is still dismissed.
                if (profile != null) {
                    profile.setType(profileType);
                    // doOnSubscribe runs the progress consumer as the update starts, and the
                    // resulting subscription is kept in the activity's disposables.
                    privilegeEditActivity.disposables.add(((ProfileViewModel) privilegeEditActivity.viewModel.getValue()).updateDeviceProfile(profile.getId(), profile).doOnSubscribe(new PrivilegeEditProgressConsumer<>(privilegeEditActivity, profileType)).subscribe(new PrivilegeEditCompleteAction(privilegeEditActivity, profileType), new PrivilegeEditErrorConsumer<>(privilegeEditActivity, profileType)));
                }
                dialog.dismiss();
                return unit;
            }
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
        Intrinsics.checkNotNullParameter(dialog, "it");
        PrivilegeChangeDialogBuilder privilegeChangeDialogBuilder = (PrivilegeChangeDialogBuilder) this.target;
        DoubleChooserActivity chooserActivity = privilegeChangeDialogBuilder.getActivity();
        // selectOption receives false when isAdmin is true, and true when it is false.
        boolean selectFirst = !privilegeChangeDialogBuilder.isAdmin();
        int defaultFlags = PrivilegeEditActivity.defaultFlags;
        chooserActivity.selectOption(selectFirst, true);
        dialog.dismiss();
        return unit;
    }
}
