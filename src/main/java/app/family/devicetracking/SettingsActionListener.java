package app.family.devicetracking;

import activitybase.MenuProvider;

/**
 * Keeps the ToolbarBuilder that created this listener.
 */
public final class SettingsActionListener implements MenuProvider {
    public final ToolbarBuilder host;

    public SettingsActionListener(ToolbarBuilder toolbarBuilder) {
        this.host = toolbarBuilder;
    }
}
