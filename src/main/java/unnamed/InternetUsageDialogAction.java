/*
 * A no-argument action that shows an info dialog on the InternetUsageActivity reached through the
 * owner StatusInfoListener's outer-instance reference. caseIndex picks the status: 0 is not
 * allowed, 1 is allowed and 2 is unmanaged. Each case passes a title resource id and an already
 * resolved description string to showInfoDialog. Any other index throws NullPointerException.
 */
package unnamed;

import app.family.safety.client.core.R;

import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity;
import com.dallenia.safepath.family.core.activity.internetusage.InternetUsageActivity$StatusInfoListener;

public final class InternetUsageDialogAction extends x2.o.c.k implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int caseIndex;
    public final Object owner;

    @Override
    public final kotlin.Unit invoke() {
        // Each handled case returns this shared Unit instance.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    throw null;
                }
                InternetUsageActivity$StatusInfoListener listener = (InternetUsageActivity$StatusInfoListener) owner;
                // this$0 is the listener's enclosing InternetUsageActivity, so owner must be the
                // listener and not the activity itself.
                InternetUsageActivity activity = listener.this$0;
                int requestCode = InternetUsageActivity.REQUEST_CODE;
                int usage_dialog_unmanaged_title = R.string.usage_dialog_unmanaged_title;
                // The description is resolved here with getString, while the title stays a
                // resource id; this matches the two kinds of argument showInfoDialog takes.
                String string = activity.getString(R.string.usage_dialog_website_unmanaged_description);
                kotlin.jvm.internal.Intrinsics.checkNotNull(string, "getString(\n             \u2026escription,\n            )");
                activity.showInfoDialog(usage_dialog_unmanaged_title, string);
                return unit;
            }
            InternetUsageActivity$StatusInfoListener listener = (InternetUsageActivity$StatusInfoListener) owner;
            InternetUsageActivity activity = listener.this$0;
            int requestCode = InternetUsageActivity.REQUEST_CODE;
            int usage_dialog_allowed_title = R.string.usage_dialog_allowed_title;
            // Case 1 differs from the others only in its title and description resources.
            String string = activity.getString(R.string.usage_dialog_website_allowed_description);
            kotlin.jvm.internal.Intrinsics.checkNotNull(string, "getString(\n             \u2026description\n            )");
            activity.showInfoDialog(usage_dialog_allowed_title, string);
            return unit;
        }
        InternetUsageActivity$StatusInfoListener listener = (InternetUsageActivity$StatusInfoListener) owner;
        InternetUsageActivity activity = listener.this$0;
        int requestCode = InternetUsageActivity.REQUEST_CODE;
        int usage_dialog_not_allowed_title = R.string.usage_dialog_not_allowed_title;
        // Case 0 uses the not-allowed pair of resources.
        String string = activity.getString(R.string.usage_dialog_website_not_allowed_description);
        kotlin.jvm.internal.Intrinsics.checkNotNull(string, "getString(\n             \u2026description\n            )");
        activity.showInfoDialog(usage_dialog_not_allowed_title, string);
        return unit;
    }

    public InternetUsageDialogAction(int i, Object o) {
        // The argument 0 declares no inputs, which matches invoke().
        super(0);
        caseIndex = i;
        owner = o;
    }
}
