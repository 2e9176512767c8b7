/*
 * Opens the suggestion list of the network module's base URL field when its view is clicked.
 */
package app.debug.drawer;

import android.view.View;

public final class UrlDropDownListener implements View.OnClickListener {
    public final RetrofitModule panel;

    @Override
    public void onClick(View view) {
        this.panel.baseUrlInput.showDropDown();
    }

    public UrlDropDownListener(RetrofitModule retrofitModule) {
        this.panel = retrofitModule;
    }
}
