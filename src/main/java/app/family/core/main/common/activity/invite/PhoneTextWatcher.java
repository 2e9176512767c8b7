package app.family.core.main.common.activity.invite;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneInviteContactActivity;

/**
 * The feature-phone invite's phone field: every edit re-checks whether sending is allowed, and the
 * helper's clear icon shows only while the field holds text.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final FeaturePhoneInviteContactActivity activity;

    public PhoneTextWatcher(FeaturePhoneInviteContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable content) {
        activity.updateSubmitButton();
        ImageView clearIcon = activity.autoCompleteHelper.dropdownView;
        if (clearIcon != null) {
            clearIcon.setVisibility(TextUtils.isEmpty(content.toString().trim()) ? View.GONE : View.VISIBLE);
        }
    }
}
