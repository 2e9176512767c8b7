/*
 * Serves as a MenuProvider that keeps the ToolbarBuilder it was built with in a final field.
 */
package app.family.devicetracking;

import activitybase.BaseActivity.MenuProvider;

public final class SettingsActionListener implements MenuProvider {
    public final ToolbarBuilder toolbarBuilder;

    public SettingsActionListener(ToolbarBuilder toolbarBuilder) {
        this.toolbarBuilder = toolbarBuilder;
    }
}
