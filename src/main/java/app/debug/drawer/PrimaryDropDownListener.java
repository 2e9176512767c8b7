/*
 * Opens the suggestion list of the network module's API path field when its view is clicked.
 */
package app.debug.drawer;

import android.view.View;

public final class PrimaryDropDownListener implements View.OnClickListener {
    public final RetrofitModule panel;

    @Override
    public void onClick(View view) {
        this.panel.apiPathInput.showDropDown();
    }

    public PrimaryDropDownListener(RetrofitModule retrofitModule) {
        this.panel = retrofitModule;
    }
}
