// Stand-in for a shrunk class that merges static helpers of several libraries under s2.c0.t; the Apptentive ones (engage, dispatchConversationTask) keep events on this device and send nothing; the material-dialogs ones (e customListAdapter, f customView, H listItems, l getActionButton, m getCustomView) hand on to the served library.
package s2.c0;

import android.content.Context;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import b.a.a.MaterialDialog;
import b.a.a.d;
import b.a.a.k;

public final class t {
    private static final List<String> engagedEvents = Collections.synchronizedList(new ArrayList<>());

    private t() {
    }

    /** Apptentive.engage(context, event, customData, extendedData...): records the event; no interaction is shown. */
    public static synchronized boolean engage(Context context, String event, Map<String, Object> customData, Object extendedData, Object callback) {
        engagedEvents.add(event);
        return false;
    }

    /** Apptentive's dispatchConversationTask(task, description): runs the task now. */
    public static void dispatchConversationTask(Runnable task, String description) {
        task.run();
    }

    /** customListAdapter(dialog, adapter, layoutManager) */
    public static d e(d dialog, androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter,
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        com.afollestad.materialdialogs.list.DialogListExtKt.customListAdapter(dialog.served, adapter, layoutManager);
        return dialog;
    }

    /** customView(dialog, viewRes, view, scrollable, noVerticalPadding, horizontalPadding, dialogWrapContent) */
    public static d f(d dialog, Integer viewRes, View view, boolean scrollable, boolean noVerticalPadding,
            boolean horizontalPadding, boolean dialogWrapContent) {
        com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.customView(dialog.served, viewRes, view, scrollable,
                noVerticalPadding, horizontalPadding, dialogWrapContent);
        return dialog;
    }

    /** getActionButton(dialog, which) */
    public static MaterialDialog.ActionButton l(d dialog, k which) {
        return new MaterialDialog.ActionButton(dialog, which);
    }

    /** getCustomView(dialog) */
    public static View m(d dialog) {
        return com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.getCustomView(dialog.served);
    }

    /** listItems(dialog, res, items, disabledIndices, waitForPositiveButton, selection): selection gets this dialog, the index and the text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static d H(final d dialog, Integer res, List<? extends CharSequence> items, int[] disabledIndices,
            boolean waitForPositiveButton, final kotlin.jvm.functions.Function3 selection) {
        com.afollestad.materialdialogs.list.DialogListExtKt.listItems(dialog.served, res, items, disabledIndices, waitForPositiveButton,
                selection == null ? null : (served, index, text) -> {
                    selection.invoke(dialog, index, text);
                    return kotlin.Unit.INSTANCE;
                });
        return dialog;
    }

    /** TextViewCompat.setTextAppearance(view, styleRes) */
    public static void Q(android.widget.TextView view, int styleRes) {
        androidx.core.widget.TextViewCompat.setTextAppearance(view, styleRes);
    }
}
