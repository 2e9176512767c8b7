/*
 * Welcome screen click handler that builds the legal dialog. It inflates the legal layout and
 * binds its text view by hand. It fills that view with HTML text from s0, using a string resource
 * and the activity's legal config, then shows the dialog through LegalDialogSetupAction.
 */
package app.expired;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.LinearTextBinding;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.activity.WelcomeActivity;

public final class LegalDialogClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public LegalDialogClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        // A null parent with attachToRoot false leaves the view detached, so the dialog can take
        // it as its custom view.
        View dialogView = activity.getLayoutInflater().inflate(LayoutIds.dialog_legal, null, false);
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout layout = (LinearLayout) dialogView;
        int legalTextViewId = ViewIds.legal_text_view;
        TextView legalTextView = (TextView) dialogView.findViewById(legalTextViewId);
        // findViewById returns null when the layout lacks this id. Failing here names the missing
        // resource instead of failing later in setHtmlText.
        if (legalTextView == null) {
            String resourceName = dialogView.getResources().getResourceName(legalTextViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Binds the inflated legal dialog layout by hand
        LinearTextBinding binding = new LinearTextBinding((LinearLayout) dialogView, layout, legalTextView);
        DeviceUtils.setHtmlText(legalTextView, b.l.e.x.h.s0(activity, StringResources.legal_dialog_description, activity.legalConfig));
        // A finishing activity skips the dialog, though the text has already been set on the
        // inflated view.
        if (!activity.isFinishing()) {
            activity.showDialog(new LegalDialogSetupAction(activity, binding));
        }
    }
}
