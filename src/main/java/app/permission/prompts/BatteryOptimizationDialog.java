/*
 * Lazily builds a dialog from an inflated layout and shows it on the activity held in the activity
 * field. show() inflates the layout, checks that six required child views exist, creates the
 * dialog through DialogFactory and attaches dismiss, show and button listeners that each receive
 * this instance, so they can reach its fields. The built dialog is cached in the dialog field, and
 * later calls to show() reuse it instead of inflating again.
 */
package app.permission.prompts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.userprops.AnalyticsTracker;
import app.core.BatteryOptimizationHelper;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

public class BatteryOptimizationDialog {
    public s2.b.k.f activity;
    public BatteryOptimizationHelper tracker;
    public AnalyticsTracker preferences;
    public MaterialDialog dialog;
    public MaterialDialog secondaryDialog;
    public DismissCallback helper;

    public BatteryOptimizationDialog(s2.b.k.f activity, AnalyticsTracker preferences, BatteryOptimizationHelper tracker) {
        this.activity = activity;
        this.preferences = preferences;
        this.tracker = tracker;
    }

    public void show() {
        // With no activity there is nothing to inflate from or show on, so the call does nothing
        // and no dialog is built.
        if (this.activity == null) {
            return;
        }

        // The label lets the success path leave the nested checks with break and skip the
        // exception below; reaching the end of the block without breaking means some required view
        // was absent.
        bindViews:
        if (dialog == null) {
            final View view = activity.getLayoutInflater().inflate(LayoutIds.dialog_ignore_battery_optimizations, null, false);
            // viewId is reassigned before each lookup, so when a check fails it still holds the ID
            // that was not found, and the exception names that view. For example, if the neutral
            // button is absent, viewId is neutral_button when the chain falls through.
            int viewId = ViewIds.description_text_view;
            if ((TextView) view.findViewById(viewId) != null) {
                viewId = ViewIds.image_view;
                if ((ImageView) view.findViewById(viewId) != null) {
                    viewId = ViewIds.negative_button;
                    Button negativeButton = (Button) view.findViewById(viewId);
                    if (negativeButton != null) {
                        viewId = ViewIds.neutral_button;
                        Button neutralButton = (Button) view.findViewById(viewId);
                        if (neutralButton != null) {
                            viewId = ViewIds.positive_button;
                            Button positiveButton = (Button) view.findViewById(viewId);
                            if (positiveButton != null) {
                                viewId = ViewIds.title_text_View;
                                if ((TextView) view.findViewById(viewId) != null) {
                                    // The cast requires the inflated root to be a
                                    // ConstraintLayout; any other root type throws
                                    // ClassCastException here.
                                    final ConstraintLayout layout = (ConstraintLayout) view;
                                    dialog = DialogFactory.Companion.createDialogForView(activity, layout, true, null);

                                    dialog.setOnDismissListener(new LastSeenDismissListener(this));
                                    dialog.setOnShowListener(new IgnoreBatteryShowListener(this));

                                    // Buttons get click listeners only when the dialog's custom
                                    // view is this same inflated layout; otherwise the dialog is
                                    // still cached and shown, but its buttons get no listeners
                                    // here.
                                    if (DialogCustomViewExtKt.getCustomView(dialog) == layout) {
                                        neutralButton.setOnClickListener(new IgnoreBatteryClickListener(this));
                                        negativeButton.setOnClickListener(new NeverClickListener(this));
                                        positiveButton.setOnClickListener(new IgnoreAnotherTimeClickListener(this));
                                    }
                                    break bindViews;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Showing is skipped while the activity is finishing, and an already visible dialog is not
        // shown again, so repeated calls while it is open do nothing.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
