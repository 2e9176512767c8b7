/*
 * Checks the invite form and sends the invitation. After logging the click it stops when the
 * fragment is detached or has no code, then validates the inputs and builds an InvitationRequest
 * using the code as both udid and code. sendInvitation runs on the io scheduler with results on
 * the main thread. ShowProgressConsumer shows progress at subscription, and InviteSuccessConsumer
 * or InviteFailureConsumer hide it and report to the host.
 */
package app.invite.join;

import android.text.TextUtils;
import android.view.View;

import app.helpers.Helpers;
import app.resources.StringResources;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dallenia.safepath.family.core.data.model.InvitationRequest;

public final class SendInviteClickListener implements View.OnClickListener {
    public final InviteCodeFragment fragment;

    public SendInviteClickListener(InviteCodeFragment inviteCodeFragment) {
        this.fragment = inviteCodeFragment;
    }

    @Override
    public void onClick(View view) {
        InviteCodeFragment fragment = this.fragment;
        fragment.analytics.logEvent("SendInviteCodeBtn");
        if (fragment.getContext() == null) {
            timber.log.Timber.w("Fragment is detached", new Object[0]);
        } else {
            String code = fragment.otpCode;
            if (TextUtils.isEmpty(code)) {
                timber.log.Timber.w("Code is empty.", new Object[0]);
            } else {
                String readPhoneText = fragment.contactsPicker.readPhoneText();
                String textTrimmed = Helpers.getTextTrimmed(fragment.binding.commentInput);
                // After the tutorial at least one of phone or email is required, and each filled
                // one must pass its check, E1 for the email and H1 for the phone helper; an empty
                // pair shows the missing-input message via v1. Before the tutorial only H1
                // decides.
                if (fragment.settings.isTutorialComplete()) {
                    if (TextUtils.isEmpty(readPhoneText) && TextUtils.isEmpty(textTrimmed)) {
                        b.l.e.x.h.v1(fragment.getContext(), StringResources.invite_phone_number_email_missing);
                        return;
                    } else if ((!TextUtils.isEmpty(textTrimmed) && !b.l.e.x.h.E1(fragment.getContext(), textTrimmed)) || (!TextUtils.isEmpty(readPhoneText) && !b.l.e.x.h.H1(fragment.getContext(), fragment.contactsPicker))) {
                        return;
                    }
                } else if (!b.l.e.x.h.H1(fragment.getContext(), fragment.contactsPicker)) {
                    return;
                }
                // A parse failure is logged and leaves the number null, so an email-only invite is
                // still sent.
                Phonenumber.PhoneNumber phoneNumber = null;
                try {
                    phoneNumber = fragment.contactsPicker.parseNumber();
                } catch (Exception e) {
                    timber.log.Timber.w(e);
                }
                InvitationRequest build = new InvitationRequest.Builder(fragment.getContext()).email(textTrimmed).phoneNumber(phoneNumber).udid(code).code(code).build();
                io.reactivex.disposables.CompositeDisposable disposables = fragment.disposables;
                InviteCodeDependencies presenter = fragment.presenter;
                // Kept in the fragment's disposables, so clear() in onDestroyView ends a request
                // still in flight.
                disposables.add(presenter.invitationService.sendInvitation(build).subscribeOn(presenter.schedulers.io()).observeOn(presenter.schedulers.mainThread()).doOnSubscribe(new ShowProgressConsumer(fragment)).subscribe(new InviteSuccessConsumer(fragment), new InviteFailureConsumer(fragment, build)));
            }
        }
    }
}
