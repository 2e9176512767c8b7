/*
 * Opens the preset-message management screen for the fragment's device when the toolbar menu
 * reports a click, after recording the tap with the page tracker.
 */
package app.chat.conversation;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dallenia.safepath.family.core.activity.presetmessage.BelmeTorManagementActivity;

/**
 * Click handler for options menu icon<br/>
 * Launching screen with preset messages
 */
public final class BelmeTorMenuListener implements Toolbar.OnMenuItemClickListener {
    public final MessagingFragment fragment;

    public BelmeTorMenuListener(final MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The clicked item is never inspected, so any menu item takes this path; returning true
        // marks the click as handled.
        fragment.pageViewTracker.trackEvent("PresetMessageIconBtn");
        final Intent intent = new Intent(fragment.getContext(), BelmeTorManagementActivity.class);
        intent.putExtra("EXTRA_DEVICE_UDID", fragment.deviceUdid);
        fragment.startActivity(intent);
        return true;
    }
}
