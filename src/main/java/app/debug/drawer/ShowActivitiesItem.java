/*
 * Drawer action that lists this app's activities in a dialog. It reads activity class names from
 * the package info and shows their simple names sorted with the locale's collator. It hands the
 * full names to the launcher action that runs when an entry is picked.
 */
package app.debug.drawer;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;

public final class ShowActivitiesItem implements u2.b.a.a.c.b_2 {
    public final DebugActivity debugActivity;

    @Override
    public void a() {
        DebugActivity context = this.debugActivity;
        Objects.requireNonNull(context);
        List<String> activityNames = new ArrayList();
        try {
            for (ActivityInfo activityInfo : context.getPackageManager().getPackageInfo(context.getPackageName(), 1).activities) {
                activityNames.add(activityInfo.name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            timber.log.Timber.e(e, "Failed to get package activities", new Object[0]);
        }
        List<String> simpleActivityNames = new ArrayList();
        for (String name : activityNames) {
            // keep only the part after the last '.'
            simpleActivityNames.add(name.substring(name.lastIndexOf(46) + 1));
        }
        // Only the short names are sorted. activityNames keeps package order, which works because
        // the launcher matches by text rather than by index.
        simpleActivityNames.sort(Collator.getInstance());

        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.cornerRadius(6.0f, null);
        // The launcher gets the full names and this activity as the context used to start the
        // pick.
        MaterialDialog listDialog = DialogListExtKt.listItems(dialog, null, simpleActivityNames, null, false, new ActivityLauncherAction(activityNames, context));
        listDialog.positiveButton(null, "Dismiss", null);
        listDialog.show();
    }

    public ShowActivitiesItem(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }
}
