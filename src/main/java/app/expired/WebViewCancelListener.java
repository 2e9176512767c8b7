/*
 * Cancel listener for a dialog on the web view screen. Cancelling that dialog finishes the
 * activity that the Host's this$0 field refers to.
 */
package app.expired;

import android.content.DialogInterface;

import com.dallenia.safepath.family.core.activity.WebViewActivity;

public final class WebViewCancelListener implements DialogInterface.OnCancelListener {
    public final WebViewActivity.Host owner;

    public WebViewCancelListener(WebViewActivity.Host host) {
        this.owner = host;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Closes the enclosing web view activity
        this.owner.this$0.finish();
    }
}
