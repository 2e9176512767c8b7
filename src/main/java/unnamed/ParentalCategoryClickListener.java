/*
 * Click listener for the action rows of a parental control category sheet, with caseIndex choosing
 * the action. Index 0 sets a time limit, 1 allowed, 2 not allowed, 3 unmanaged and 4 add to apps.
 * Each case follows the same order: dismiss the dialog, log a button event named for the action
 * together with the category name, then call the matching method on the sheet's listener.
 * presenter must be the ParentalControlCategorySheet, category a ParentalControlCategory and
 * dialog the object dismissed first. Any other index throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.family.safety.client.core.ui.ParentalControlCategorySheet;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;

public final class ParentalCategoryClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object presenter;
    /**
     * Only dismiss is called on this object, and always first.
     */
    public final Object dialog;
    /**
     * The category the chosen action applies to; its name is logged and the whole object goes to
     * the listener.
     */
    public final Object category;

    @Override
    public final void onClick(View view) {
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            throw null;
                        }
                        ((b.l.a.c.s.d) dialog).dismiss();

                        // Dismissal has already happened, so the sheet closes even when no
                        // listener is set.
                        ParentalControlCategorySheet sheet = (ParentalControlCategorySheet) presenter;
                        String name = ((ParentalControlCategory) category).getName();
                        // A null category name throws here, before the event is logged or the
                        // listener is called.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(name, "parentalControlCategory.name");
                        ParentalControlCategorySheet.logButtonClick(sheet, "AddToAppsBtn", name);

                        // The listener is read from the sheet at click time, so a listener changed
                        // after this object was built is still honoured. A null listener means the
                        // click only dismisses and logs.
                        ParentalControlCategorySheet.Listener listener = ((ParentalControlCategorySheet) presenter).listener;
                        if (listener != null) {
                            listener.onAddToApps((ParentalControlCategory) category);
                        }
                    } else {
                        ((b.l.a.c.s.d) dialog).dismiss();

                        ParentalControlCategorySheet sheet = (ParentalControlCategorySheet) presenter;
                        String name = ((ParentalControlCategory) category).getName();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(name, "parentalControlCategory.name");
                        // The event name is the only difference from the other cases apart from
                        // the listener method called.
                        ParentalControlCategorySheet.logButtonClick(sheet, "SetAppAsUnmanagedBtn", name);

                        ParentalControlCategorySheet.Listener listener = ((ParentalControlCategorySheet) presenter).listener;
                        if (listener != null) {
                            listener.onSetUnmanaged((ParentalControlCategory) category);
                        }
                    }
                } else {
                    ((b.l.a.c.s.d) dialog).dismiss();

                    ParentalControlCategorySheet sheet = (ParentalControlCategorySheet) presenter;
                    String name = ((ParentalControlCategory) category).getName();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(name, "parentalControlCategory.name");
                    // Same dismiss, log and notify order as the other cases, here for not allowed.
                    ParentalControlCategorySheet.logButtonClick(sheet, "SetAppAsNotAllowedBtn", name);

                    ParentalControlCategorySheet.Listener listener = ((ParentalControlCategorySheet) presenter).listener;
                    if (listener != null) {
                        listener.onSetNotAllowed((ParentalControlCategory) category);
                    }
                }
            } else {
                ((b.l.a.c.s.d) dialog).dismiss();

                ParentalControlCategorySheet sheet = (ParentalControlCategorySheet) presenter;
                String name = ((ParentalControlCategory) category).getName();
                kotlin.jvm.internal.Intrinsics.checkNotNull(name, "parentalControlCategory.name");
                // Same order again, for allowed.
                ParentalControlCategorySheet.logButtonClick(sheet, "SetAppAsAllowedBtn", name);

                ParentalControlCategorySheet.Listener listener = ((ParentalControlCategorySheet) presenter).listener;
                if (listener != null) {
                    listener.onSetAllowed((ParentalControlCategory) category);
                }
            }
        } else {
            ((b.l.a.c.s.d) dialog).dismiss();

            ParentalControlCategorySheet sheet = (ParentalControlCategorySheet) presenter;
            String name = ((ParentalControlCategory) category).getName();
            kotlin.jvm.internal.Intrinsics.checkNotNull(name, "parentalControlCategory.name");
            // Case 0 logs the time-limit event before asking the listener to set a limit.
            ParentalControlCategorySheet.logButtonClick(sheet, "SetTimeLimitBtn", name);

            ParentalControlCategorySheet.Listener listener = ((ParentalControlCategorySheet) presenter).listener;
            if (listener != null) {
                listener.onSetTimeLimit((ParentalControlCategory) category);
            }
        }
    }

    public ParentalCategoryClickListener(int i, Object o, Object o1, Object o2) {
        caseIndex = i;
        presenter = o;
        dialog = o1;
        category = o2;
    }
}
