package app.debug.drawer;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Matches the picked text, since the shown list is sorted differently from activityNames.
 */
public final class ActivityLauncherAction implements x2.o.b.q {
    public final List<String> activityNames;
    public final Context context;

    @Override
    public Object a(Object dialog, Object position, Object text) {
        List<String> list = this.activityNames;
        Context context = this.context;
        b.a.a.d listDialog = (b.a.a.d) dialog;
        String selectedName = ((CharSequence) text).toString();
        // Every full name containing the picked text is started; the dialog is dismissed even with
        // no match.
        for (String str : list) {
            if (str.contains(selectedName)) {
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), str);
                context.startActivity(intent);
            }
        }
        listDialog.dismiss();
        return null;
    }

    public ActivityLauncherAction(List<String> list, Context context) {
        this.activityNames = list;
        this.context = context;
    }
}
