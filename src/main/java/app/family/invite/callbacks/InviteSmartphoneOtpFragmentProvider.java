/*
 * View-pager fragment supplier that builds a new InviteCodeFragment on each get call. The
 * activity's current otpCode is passed under EXTRA_OTP_CODE.
 */
package app.family.invite.callbacks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

import app.invite.join.InviteCodeFragment;
import activitybase.ViewPagerActivity;

public final class InviteSmartphoneOtpFragmentProvider implements ViewPagerActivity.FragmentSupplier {
    public final InviteSmartphoneActivity activity;

    @Override
    public final Fragment get() {
        // otpCode is read at get time, not at construction, so the value the activity holds at
        // that moment is used; a null code is stored as null.
        String otpCode = this.activity.otpCode;
        int defaultValue = InviteCodeFragment.DEFAULT_FLAGS;
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_OTP_CODE", otpCode);
        Fragment fragment = new InviteCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public InviteSmartphoneOtpFragmentProvider(InviteSmartphoneActivity activity2) {
        this.activity = activity2;
    }
}
