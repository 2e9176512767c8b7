/*
 * On the continue button, gathers the trimmed name, the parsed phone number and the chosen avatar,
 * and hands them to the fragment's Listener.
 */
package app.family.profile.settings;

import android.text.TextUtils;
import android.view.View;

import app.helpers.Helpers;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;

public final class ContinueClickListener implements View.OnClickListener {
    public final ProfileCreateFragment fragment;

    public ContinueClickListener(ProfileCreateFragment profileCreateFragment) {
        this.fragment = profileCreateFragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileCreateFragment fragment = this.fragment;
        // An empty phone field skips the H1 check; a filled one must pass H1, otherwise the click
        // does nothing.
        if (!TextUtils.isEmpty(fragment.avatarController.readPhoneText())
                && !b.l.e.x.h.H1(fragment.binding.container.getContext(), fragment.avatarController)) {
            return;
        }
        Phonenumber.PhoneNumber parsedPhone = null;
        try {
            parsedPhone = fragment.avatarController.parseNumber();
        } catch (Exception pe) {
            timber.log.Timber.w(pe);
        }
        fragment.listener.onContinue(Helpers.getTextTrimmed(fragment.binding.input), parsedPhone, fragment.avatar);
    }
}
