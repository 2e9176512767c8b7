/*
 * View-pager fragment supplier that creates a new InviteQrFragment on each get call. The
 * activity's otpCode and profileId are copied into the fragment's arguments at that moment.
 */
package app.family.invite.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

import app.invite.join.InviteQrFragment;
import activitybase.ViewPagerActivity;

public final class InviteSmartphoneProfileFragmentProvider implements ViewPagerActivity.FragmentSupplier {
    public final InviteSmartphoneActivity activity;

    @Override
    public final Fragment get() {
        InviteSmartphoneActivity inviteSmartphoneActivity = this.activity;
        String otpCode = inviteSmartphoneActivity.otpCode;
        Long profileId = inviteSmartphoneActivity.profileId;
        int defaultValue = InviteQrFragment.DEFAULT_VALUE;
        Bundle bundle = new Bundle();
        // A null otpCode leaves EXTRA_OTP_CODE out of the bundle entirely.
        if (otpCode != null) {
            bundle.putString("EXTRA_OTP_CODE", otpCode);
        }
        // profileId is a Long unboxed for putLong, so a null profileId throws NullPointerException
        // here.
        bundle.putLong("EXTRA_PROFILE_ID", profileId);
        Fragment fragment = new InviteQrFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public InviteSmartphoneProfileFragmentProvider(InviteSmartphoneActivity activity2) {
        this.activity = activity2;
    }
}
