/*
 * Shows the rate-app dialog. show inflates the popup layout, binds its views, wraps them in a
 * non-cancelable MaterialDialog sized to the screen, and wires the rating bar and both buttons to
 * listeners built from this controller. It then shows the dialog and reports an appearance count
 * to analytics. The dialog and binding are kept in fields so those listeners can reach them;
 * shouldShowRateDialog is a separate check and does not call show.
 */
package app.permission.prompts;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.device.settings.DeviceSettings;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.helpers.Helpers;
import app.resources.ColorResources;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.RatingBinding;
import app.ui.binding.RatingFeedbackBinding;

import java.util.Iterator;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

public class RateAppDialogController {
    public final s2.b.k.f activity;
    public RatingBinding ratingBinding;
    public RatingFeedbackBinding feedbackBinding;
    public final AppSettings settings;
    public final DeviceRepository deviceRepository;
    public final AnalyticsTracker tracker;
    public MaterialDialog pendingDialog;
    /**
     * Replaced on each show call.
     */
    public MaterialDialog dialog;

    public RateAppDialogController(s2.b.k.f activity, AppSettings settings, DeviceRepository deviceRepository, AnalyticsTracker tracker) {
        this.activity = activity;
        this.settings = settings;
        this.deviceRepository = deviceRepository;
        this.tracker = tracker;
    }

    /**
     * Sets the window to the display width minus twice a rounded 10% margin, with height -2
     * (WRAP_CONTENT). Example: 1080 px gives round(108.0) = 108, so the width is 1080 - 216 = 864
     * px. Does nothing when the dialog has no window.
     */
    public void adjustDialogWidth(MaterialDialog dialogBuilder) {
        if (dialogBuilder.getWindow() != null) {
            Window window = dialogBuilder.getWindow();
            float width = this.activity.getResources().getDisplayMetrics().widthPixels;
            // leave a 10% margin on each side
            window.setLayout(Math.round(width - Math.round(0.1f * width) * 2), -2);
        }
    }

    /**
     * Expects the progress drawable to be a LayerDrawable with at least three layers; layer 0
     * takes the disabled-star color. Any other drawable type throws ClassCastException.
     */
    public void tintRatingStars(RatingBar ratingbar) {
        LayerDrawable stars = (LayerDrawable) ratingbar.getProgressDrawable();

        Drawable u = stars.getDrawable(0);
        u.setTint(this.activity.getColor(ColorResources.dialog_rate_app_disabled_star));

        //partially filled star.
        Drawable u1 = stars.getDrawable(1);
        u1.setTint(this.activity.getColor(ColorResources.dialog_rate_app_enabled_star));

        //fully filled star
        Drawable u2 = stars.getDrawable(2);
        u2.setTint(this.activity.getColor(ColorResources.dialog_rate_app_enabled_star));
    }

    /**
     * Returns the result of w2.a.d.a called with 0, the rate-dialog key and a w2.a.a built from
     * appearanceRate + 1; for example, a rate of 3 passes 4.
     */
    public boolean shouldShowRateDialog(int appearanceRate) {
        return w2.a.d.a(0, "ONCE_SHOW_RATE_APP_DIALOG", new w2.a.a(appearanceRate + 1));
    }

    public void show(boolean showFeedback) {
        if (this.activity != null) {
            View layoutView = LayoutInflater.from(this.activity).inflate(LayoutIds.dialog_rate_app_popup, null, false);
            // viewId is updated before each lookup, so when a view is missing, the exception at
            // the end names exactly that view's resource.
            int viewId = ViewIds.dialog_rate_app_another_time_button;
            Button anotherTimeButton = layoutView.findViewById(viewId);
            if (anotherTimeButton != null) {
                viewId = ViewIds.dialog_rate_app_description_text_view;
                TextView descriptionTextView = layoutView.findViewById(viewId);
                if (descriptionTextView != null) {
                    viewId = ViewIds.dialog_rate_app_logo_image_view;
                    ImageView logoImageView = layoutView.findViewById(viewId);
                    if (logoImageView != null) {
                        viewId = ViewIds.dialog_rate_app_never_show_again_button;
                        Button neverShowAgainButton = layoutView.findViewById(viewId);
                        if (neverShowAgainButton != null) {
                            viewId = ViewIds.dialog_rate_app_rating_container;
                            RatingBar ratingBar = layoutView.findViewById(viewId);
                            if (ratingBar != null) {
                                // The inflated root is cast to ConstraintLayout; a layout with
                                // another root type would throw ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) layoutView;
                                this.ratingBinding = new RatingBinding(root, anotherTimeButton, descriptionTextView, logoImageView, neverShowAgainButton, ratingBar);
                                MaterialDialog newDialog = DialogFactory.Companion.createDialogForView(this.activity, root, false, null);
                                // Neither the back key nor an outside touch closes the dialog, so
                                // it closes only through its own handlers.
                                newDialog.cancelable(false);
                                newDialog.cancelOnTouchOutside(false);
                                this.dialog = newDialog;
                                View customView = DialogCustomViewExtKt.getCustomView(newDialog);
                                boolean dialogShown;

                                // The rest of the setup runs only when the dialog has a window and
                                // its custom view is the root that was bound; otherwise
                                // dialogShown stays false, and the dialog is stored but never
                                // shown.
                                if (this.dialog.getWindow() != null && this.ratingBinding != null && this.ratingBinding.rootView == customView) {
                                    this.adjustDialogWidth(this.dialog);
                                    RatingBar bindingRatingBar = this.ratingBinding.ratingBar;
                                    this.tintRatingStars(bindingRatingBar);
                                    bindingRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
                                    Button secondButton = this.ratingBinding.buttonConfirm;
                                    Button firstButton = this.ratingBinding.buttonCancel;
                                    // In feedback mode the second button is hidden, and the first
                                    // one gets zero width with weight 2, so it takes the row's
                                    // free space on its own.
                                    if (showFeedback) {
                                        secondButton.setVisibility(View.GONE);
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
                                        params.weight = 2.0F;
                                        firstButton.setLayoutParams(params);
                                    }

                                    secondButton.setOnClickListener(new NeverShowRateAppClickListener(this));
                                    firstButton.setOnClickListener(new OnceDialogDismissListener(this));
                                    dialogShown = true;
                                } else {
                                    dialogShown = false;
                                }

                                if (dialogShown && !this.activity.isFinishing()) {
                                    this.dialog.show();
                                    Bundle bundle = new Bundle();
                                    // The counter is read, incremented and saved before logging: a
                                    // stored 2 logs and saves 3, and a missing value counts as 0,
                                    // so the first show logs 1.
                                    int showCount = DeviceSettings.prefs.getInt("PREFS_RATE_APP_DIALOG_COUNTER", 0) + 1;
                                    DeviceSettings.prefs.edit().putInt("PREFS_RATE_APP_DIALOG_COUNTER", showCount).apply();
                                    bundle.putInt("AppearanceCounter", showCount);
                                    // refreshDelegate runs before delegate is read; with no
                                    // delegate the event is skipped, but the counter has already
                                    // been raised.
                                    this.tracker.refreshDelegate();
                                    AnalyticsTracker.Delegate delegate = this.tracker.delegate;
                                    if (delegate != null) {
                                        // The delegate is cast to FirebaseEventLogger, so any
                                        // other Delegate implementation would throw
                                        // ClassCastException here.
                                        FirebaseEventLogger even = (FirebaseEventLogger) delegate;
                                        // The event is sent only when the logger's settings allow
                                        // offline mode.
                                        if (even.settings.isOfflineModeAllowed()) {
                                            even.analytics.a.d(null, "RateAppDialogAppearanceCounter", bundle, false, true, null);
                                            // When event logging is on, each key returned by
                                            // Helpers.fireAndGetKeys is also written to Timber at
                                            // debug level with its bundle value.
                                            if (DeviceSettings.isAnalyticsEventsLogging()) {
                                                Iterator iter = Helpers.fireAndGetKeys(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent", new Object[]{"RateAppDialogAppearanceCounter"}, bundle);
                                                while (iter.hasNext()) {
                                                    String key = (String) iter.next();
                                                    timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", new Object[]{"RateAppDialogAppearanceCounter", key, bundle.get(key)});
                                                }
                                            }

                                        }
                                    }
                                }

                                // Returning here skips the missing-view exception below, which is
                                // reached only when a lookup returned null.
                                return;
                            }
                        }
                    }
                }
            }

            String resourceName = layoutView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
