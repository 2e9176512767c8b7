/*
 * Opens the suggestion list of the network module's auth API path field when its view is clicked.
 */
package app.debug.drawer;

import android.view.View;

public final class SecondaryDropDownListener implements View.OnClickListener {
    public final RetrofitModule panel;

    @Override
    public void onClick(View view) {
        this.panel.authApiPathInput.showDropDown();
    }

    public SecondaryDropDownListener(RetrofitModule retrofitModule) {
        this.panel = retrofitModule;
    }
}
