/*
 * Runs as an RxJava Action once adding a clientless phone succeeds. It restores the invite
 * screen's normal view, hides progress and records a success event. It then opens the confirm-code
 * screen with the UDID and phone number captured at construction, the activity's onboarding flag
 * and, when one is chosen, the avatar. Because the captured device and number are what get
 * forwarded, they must be the ones just added.
 */
package app.family.invite.callbacks;

import android.content.Intent;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;
import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneInviteContactActivity;
import com.dallenia.safepath.family.core.data.model.Avatar;

import io.reactivex.functions.Action;
import com.google.i18n.phonenumbers.Phonenumber;

public final class ClientlessPhoneInviteAction implements Action {
    public final FeaturePhoneInviteContactActivity activity;
    public final String deviceUdid;
    public final Phonenumber.PhoneNumber phoneNumber;

    public ClientlessPhoneInviteAction(FeaturePhoneInviteContactActivity activity, String deviceUdid, Phonenumber.PhoneNumber phoneNumber) {
        this.activity = activity;
        this.deviceUdid = deviceUdid;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void run() {
        this.activity.showRegularView();
        this.activity.setProgressVisible(false, null);
        this.activity.appConfig.sendEvent(this.activity, "AddClientlessPhoneSuccess");
        Avatar avatar = this.activity.selectedAvatar;
        Intent intent = new Intent(this.activity, FeaturePhoneConfirmCodeActivity.class);
        intent.putExtra("EXTRA_DEVICE_UDID", this.deviceUdid);
        intent.putExtra("EXTRA_PHONE_NUMBER", this.phoneNumber);
        intent.putExtra("EXTRA_ONBOARDING_FLOW", this.activity.onboardingFlow);
        // The avatar extra is added only when an avatar is selected, so the confirm-code screen
        // finds no EXTRA_AVATAR key at all rather than a null value.
        if (avatar != null) {
            intent.putExtra("EXTRA_AVATAR", avatar);
        }
        this.activity.startActivity(intent);
    }
}
