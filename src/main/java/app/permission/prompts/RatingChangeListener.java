/*
 * Reacts to a rating change by building and showing a feedback dialog whose content depends on the
 * rating. It sets the never-show preference and inflates the feedback layout. It then binds seven
 * views into a RatingFeedbackBinding on the owner, creates a MaterialDialog into
 * owner.pendingDialog, and configures it using a threshold from the owner's settings. The submit
 * and cancel handlers it installs later dismiss that pendingDialog. After a full bind, or when
 * there is no activity, a DialogDismissRunnable is posted with a 500 ms delay.
 */
package app.permission.prompts;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.settings.DeviceSettings;
import app.helpers.Helpers;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.RatingFeedbackBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{
    public final RateAppDialogController owner;

    public RatingChangeListener(final RateAppDialogController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onRatingChanged(final RatingBar ratingBar, final float value, final boolean fromUser)
    {
        // The float rating is truncated, so 3.5 stars becomes 3; the fromUser flag is not read.
        final int rating = (int) value;

        // Set on every change, before any view work, whatever the rating.
        Helpers.putBooleanPreference(DeviceSettings.prefs, "PREFS_NEVER_SHOW_RATE_APP_DIALOG", true);

        // The labeled block lets a full bind break out to the delayed post. A missing view falls
        // through to the throw instead, and a null activity skips the block entirely.
        bindViews:
        if (owner.activity != null)
        {
            final LayoutInflater inflater = LayoutInflater.from(owner.activity);
            final View dialogBinding = inflater.inflate(LayoutIds.dialog_rate_app_feedback_popup, null, false);

            // Tracks the view being looked up so a missing one can be reported
            int id = ViewIds.dialog_rate_app_body_container;
            final LinearLayout body = dialogBinding.findViewById(id);
            if (body != null)
            {
                id = ViewIds.dialog_rate_app_feedback_cancel_button;
                final Button cancelButton = dialogBinding.findViewById(id);
                if (cancelButton != null)
                {
                    id = ViewIds.dialog_rate_app_feedback_form_edit_text;
                    final EditText commentText = dialogBinding.findViewById(id);
                    if (commentText != null)
                    {
                        id = ViewIds.dialog_rate_app_feedback_rating_bar;
                        final RatingBar ratingBar2 = dialogBinding.findViewById(id);
                        if (ratingBar2 != null)
                        {
                            id = ViewIds.dialog_rate_app_feedback_submit_button;
                            final Button submitButton = dialogBinding.findViewById(id);
                            if (submitButton != null)
                            {
                                id = ViewIds.dialog_rate_app_feedback_text_view;
                                final TextView theoryText = dialogBinding.findViewById(id);
                                if (theoryText != null)
                                {
                                    id = ViewIds.dialog_rate_app_feedback_title_edit_text;
                                    final TextView title = dialogBinding.findViewById(id);
                                    if (title != null)
                                    {
                                        // The inflated layout's root must be a ConstraintLayout,
                                        // or this cast throws ClassCastException.
                                        final ConstraintLayout rootView = (ConstraintLayout) dialogBinding;
                                        owner.feedbackBinding = new RatingFeedbackBinding(rootView, body, cancelButton, commentText, ratingBar2, submitButton, theoryText, title);
                                        final MaterialDialog dialog = DialogFactory.Companion.createDialogForView(owner.activity, rootView, false, null);
                                        dialog.cancelable(true);
                                        owner.pendingDialog = dialog;
                                        final View customView = DialogCustomViewExtKt.getCustomView(dialog);

                                        boolean showDialog = false;
                                        // Configuration and showing happen only if the dialog has
                                        // a window and its custom view is the same root that was
                                        // just bound. Otherwise the dialog stays in pendingDialog
                                        // and is never shown.
                                        if (owner.pendingDialog.getWindow() != null
                                                && owner.feedbackBinding != null
                                                && owner.feedbackBinding.rootView == customView)
                                        {
                                            owner.adjustDialogWidth(owner.pendingDialog);
                                            final RatingFeedbackBinding binding = owner.feedbackBinding;
                                            owner.tintRatingStars(binding.ratingBar);
                                            binding.ratingBar.setRating(rating);
                                            // Ratings at or below the threshold ask for written feedback, higher ones go to the store
                                            int threshold = owner.settings.getRetryCount();
                                            // A setting of zero or below falls back to 2. With
                                            // that fallback, ratings 1 and 2 show the comment
                                            // form, while 3, 4 and 5 take the got-it path. A
                                            // setting of 3 would move rating 3 into the form.
                                            if (threshold <= 0)
                                            {
                                                threshold = 2;
                                            }
                                            final boolean showFeedback = rating <= threshold;

                                            // Feedback mode shows the comment field (VISIBLE),
                                            // removes the feedback text view (GONE) and keeps
                                            // cancel visible. The other mode swaps the first two
                                            // and makes cancel INVISIBLE, so it keeps its space.
                                            binding.commentText.setVisibility((showFeedback ? 0 : 8));
                                            binding.feedbackText.setVisibility((!showFeedback ? 0 : 8));
                                            binding.cancelButton.setVisibility(!showFeedback ? 4 : 0);
                                            binding.submitButton.setText(showFeedback ? StringResources.dialog_rate_app_feedback_submit : StringResources.dialog_rate_app_feedback_got_it);
                                            binding.cancelButton.setOnClickListener(new HideKeyboardClickListener(owner, binding.commentText));
                                            // The submit listener captures this rating and mode
                                            // now, so moving the dialog's own rating bar later
                                            // does not change what is submitted.
                                            binding.submitButton.setOnClickListener(new RatingSubmitClickListener(owner, rating, showFeedback, binding.commentText));
                                            showDialog = true;
                                        }

                                        if (showDialog)
                                        {
                                            owner.pendingDialog.show();
                                        }

                                        // Leaving the block here skips the throw below.
                                        break bindViews;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // id still holds the last lookup, so the message names the first view that was
            // missing. Because the method throws here, the delayed post is never reached.
            final String missingId = dialogBinding.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        (new Handler()).postDelayed(new DialogDismissRunnable(owner), 500L);
    }
}
