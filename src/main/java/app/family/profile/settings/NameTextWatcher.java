/*
 * Keeps the profile form in step with the name field. The continue button is enabled only for a
 * non-blank trimmed name, and while no avatar is chosen, the avatar view shows a letter badge
 * built from the first non-space character.
 */
package app.family.profile.settings;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.helpers.Helpers;
import app.resources.ColorResources;
import app.resources.DimenRes;
import app.ui.util.BadgeDrawableKt;
import app.ui.util.DeviceUtils;

import java.util.Objects;

public class NameTextWatcher implements TextWatcher {
    public final ProfileCreateFragment fragment;

    public NameTextWatcher(ProfileCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String text = Helpers.getTextTrimmed(fragment.binding.input);
        // Runs before the avatar check, so the button state follows the text even after an avatar
        // is picked.
        fragment.binding.actionButton.setEnabled(!TextUtils.isEmpty(text));
        if (fragment.avatar != null) {
            // Do nothing, because the avatar is already set
            return;
        }
        final String changedText = s.toString();
        if (fragment.getContext() == null) {
            return;
        }
        // Example: typing " anna" gives 'A'; blank or all-space text gives null.
        final Character newAvatarInitial = changedText.trim().isEmpty()
            ? null
            : Character.toUpperCase(changedText.trim().charAt(0));
        // Comparing with the cached fragment.avatarInitial skips redrawing while the first letter
        // stays the same, e.g. going from "A" to "Anna".
        if (Objects.equals(fragment.avatarInitial, newAvatarInitial)) {
            return;
        }
        fragment.avatarInitial = newAvatarInitial;

        // A null initial hides the image view instead of drawing an empty badge.
        if (newAvatarInitial == null || fragment.getContext() == null) {
            fragment.binding.panel.avatarImage.setVisibility(View.GONE);
            return;
        }
        fragment.binding.panel.avatarImage.setVisibility(View.VISIBLE);
        final Drawable avatarDrawable = BadgeDrawableKt.createDefaultLetterBadge(
            fragment.getContext(),
            (int) fragment.getContext().getResources().getDimension(DimenRes.avatar_circle_letter_image_size),
            (int) fragment.getResources().getDimension(DimenRes.text_headline_large),
            2,
            ColorResources.H,
            ColorResources.A,
            ColorResources.F,
            newAvatarInitial.toString()
        );
        fragment.binding.panel.avatarImage.setImageDrawable(avatarDrawable);
    }

    @Override
    public void afterTextChanged(Editable s) {
        DeviceUtils.trimLeadingWhitespace(s);
    }
}
