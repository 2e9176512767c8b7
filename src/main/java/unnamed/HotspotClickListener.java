/*
 * Click listener for HomeBaseConnectHotspotActivity. Case 0 opens the password-not-working link
 * held in string resources through an ACTION_VIEW intent. Case 1 copies the hotspot text to the
 * clipboard and confirms with a snackbar. The snackbar is created once, stored in the activity's
 * snackbar field and reused on later taps, so the activity and this listener share that field.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.family.safety.client.core.R;
import app.family.safety.client.core.databinding.HomeBaseConnectHotspotBinding;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity;

import java.util.Objects;

public final class HotspotClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                throw null;
            }

            HomeBaseConnectHotspotActivity hotspotActivity = (HomeBaseConnectHotspotActivity) activity;
            int requestCode = HomeBaseConnectHotspotActivity.REQUEST_CODE;
            TextView hotspotTextView = hotspotActivity.getBinding().hotspotTextView;
            kotlin.jvm.internal.Intrinsics.checkNotNull(hotspotTextView, "binding.hotspotTextView");
            // The empty string is the clip's label; only the TextView's current text is copied.
            ClipData data = ClipData.newPlainText("", hotspotTextView.getText());
            ((ClipboardManager) hotspotActivity.getSystemService("clipboard")).setPrimaryClip(data);
            BaseTransientBottomBar currentBar = hotspotActivity.snackbar;

            // If the stored snackbar is shown or queued, the tap still copies but shows no further
            // message.
            if (currentBar != null && currentBar.isShownOrQueued()) {
                return;
            }
            // Reaching here means no snackbar is visible or queued, so an existing one is shown
            // again instead of building another.
            Snackbar existingSnackbar = hotspotActivity.snackbar;
            if (existingSnackbar != null) {
                existingSnackbar.show();
            } else {
                int home_base_connect_hotspot_copy_password_message = R.string.home_base_connect_hotspot_copy_password_message;
                HomeBaseConnectHotspotBinding binding = hotspotActivity.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding, "binding");
                View rootView = binding.rootView;
                int[] styleAttrs = {com.google.android.material.R.attr.snackbarButtonStyle};
                // -1 is Snackbar.LENGTH_SHORT; the message text is read from the root view's
                // resources.
                Snackbar snackbar = Snackbar.make(rootView, rootView.getResources().getText(home_base_connect_hotspot_copy_password_message), -1);
                int colorRes = R.color.snackbar_message_color;
                Object contextCompatField = s2.j.e.a.a;
                snackbar.setTextColor(hotspotActivity.getColor(colorRes));

                snackbar.show();
                // Storing the snackbar lets the next tap take the reuse branch or the
                // already-showing return above.
                hotspotActivity.snackbar = snackbar;
            }
        } else {
            HomeBaseConnectHotspotActivity hotspotActivity = (HomeBaseConnectHotspotActivity) activity;
            int requestCode = HomeBaseConnectHotspotActivity.REQUEST_CODE;
            Objects.requireNonNull(hotspotActivity);

            // The link comes from a string resource and is opened as an ACTION_VIEW intent, so the
            // system picks the handling app.
            hotspotActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(hotspotActivity.getString(R.string.home_base_connect_hotspot_password_not_working_link))));
        }
    }

    public HotspotClickListener(int i, Object o1) {
        caseIndex = i;
        activity = o1;
    }
}
