/*
 * Starts one of this app's own activities when an entry is picked from the activity list dialog.
 * It maps the picked short name back to a full class name from the list given at construction,
 * then closes the dialog.
 */
package app.debug.drawer;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ActivityLauncherAction implements kotlin.jvm.functions.Function3 {
    public final List<String> activityNames;
    public final Context context;

    @Override
    public Object invoke(Object dialog, Object position, Object text) {
        List<String> list = this.activityNames;
        Context context = this.context;
        MaterialDialog listDialog = (MaterialDialog) dialog;
        String selectedName = ((CharSequence) text).toString();
        // The full name equal to or ending with the picked text is started, else the first one
        // containing it; the dialog is dismissed even with no match.
        String match = null;
        for (String str : list) {
            // Stopping at an exact or suffix match means "MainActivity" picks "x.MainActivity"
            // even if "x.MainActivityHelper", which only contains it, comes earlier in the list.
            if (str.equals(selectedName) || str.endsWith("." + selectedName)) {
                match = str;
                break;
            }
            if (match == null && str.contains(selectedName)) {
                match = str;
            }
        }
        if (match != null) {
            Intent intent = new Intent();
            // The component is set from this app's package name plus the matched class, so the
            // intent is explicit and resolves only within this app.
            intent.setClassName(context.getPackageName(), match);
            context.startActivity(intent);
        }
        listDialog.dismiss();
        return null;
    }

    public ActivityLauncherAction(List<String> list, Context context) {
        this.activityNames = list;
        this.context = context;
    }
}
