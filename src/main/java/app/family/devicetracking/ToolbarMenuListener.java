/*
 * Handles toolbar menu clicks for a ToolbarBuilder: the home item goes back through the activity,
 * items titled Send Logs and Debug View start a log email or the debug screen, and any other item
 * is passed to the builder's own menuListener.
 */
package app.family.devicetracking;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.resources.StringResources;
import app.debug.drawer.DebugActivity;
import app.logging.AndroidLogTree;
import app.logging.LogEmailSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Final class that represents a callback to notify when a menu item is clicked
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final ToolbarBuilder host;

    public ToolbarMenuListener(ToolbarBuilder toolbarBuilder) {
        this.host = toolbarBuilder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        ToolbarBuilder toolbarBuilder = this.host;
        // Home is handled here only when the builder enabled up navigation; otherwise it falls
        // through to the title checks and the delegate.
        if (toolbarBuilder.homeAsUpEnabled && it.getItemId() == android.R.id.home) {
            if (toolbarBuilder.hideKeyboardOnBack) {
                b.l.e.x.h.y0(toolbarBuilder.activity);
            }
            toolbarBuilder.activity.onBackPressed();

        } else if ("Send Logs".equals(it.getTitle().toString())) {
            // Items are matched by exact title text, so renaming them breaks these branches; the
            // subject is the app name followed by a fixed report label.
            Context context = toolbarBuilder.activity.getApplicationContext();
            String destination = context.getString(StringResources.logs_destination_email);
            String subject = String.format(
                    Locale.getDefault(),
                    "%s - Android Log report",
                    context.getString(StringResources.app_name));
            String body = b.l.e.x.h.i0(context, "");

            // Take a snapshot of the planted trees and use the logs of the app's own tree
            List attachments = new ArrayList<>();
            // Timber.forest() copies the planted trees under Timber's lock, so the loop runs without holding it.
            List trees = timber.log.Timber.forest();
            for (Object tree : trees) {
                // If several AndroidLogTree instances are planted, the files of the last one in
                // the list are attached.
                if (tree instanceof AndroidLogTree) {
                    attachments = ((AndroidLogTree) tree).fileManager.listLogFiles();
                }
            }
            new LogEmailSender(context, destination, subject, body, attachments).sendReport();

        } else if ("Debug View".equals(it.getTitle().toString())) {
            Context context = toolbarBuilder.activity;
            context.startActivity(new Intent(context, DebugActivity.class));

        } else {
            Toolbar.OnMenuItemClickListener menuListener = toolbarBuilder.menuListener;
            // Returns false, leaving the click unhandled, when no delegate is set or the delegate
            // declines it.
            if (menuListener == null || !menuListener.onMenuItemClick(it)) {
                return false;
            }
        }
        return true;
    }
}
