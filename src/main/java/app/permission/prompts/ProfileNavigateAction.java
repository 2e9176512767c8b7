/*
 * When invoked with a MaterialDialog, opens one of two profile screens for the stored profile id
 * and then dismisses that dialog.
 */
package app.permission.prompts;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;
import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity;

public final class ProfileNavigateAction implements x2.o.b.l
{
    public final BatteryDialogFactory presenter;
    public final Boolean isProfileDetails;
    public final Long profileId;

    public ProfileNavigateAction(final BatteryDialogFactory presenter,
                                 final Boolean isProfileDetails,
                                 final Long profileId)
    {
        this.presenter = presenter;
        this.isProfileDetails = isProfileDetails;
        this.profileId = profileId;
    }

    @Override
    public final Object d(final Object dialog)
    {
        final MaterialDialog materialDialog = (MaterialDialog) dialog;
        // isProfileDetails is a boxed Boolean that is unboxed here, so null throws
        // NullPointerException. True opens ProfileDetailsActivity, and false opens
        // ProfileDevicesActivity.
        if (isProfileDetails)
        {
            final Intent intent = new Intent(presenter.context, ProfileDetailsActivity.class);
            intent.addFlags(603979776);
            // Both screens get the id under EXTRA_PROFILE_ID. Because profileId is a Long, this
            // call resolves to the Serializable putExtra overload, so a null id is stored rather
            // than unboxed.
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
            presenter.context.startActivity(intent);
        }
        else
        {
            final Intent intent = new Intent(presenter.context, ProfileDevicesActivity.class);
            intent.addFlags(603979776);
            intent.putExtra("EXTRA_PROFILE_ID", profileId);
            presenter.context.startActivity(intent);
        }
        materialDialog.dismiss();
        return null;
    }
}
