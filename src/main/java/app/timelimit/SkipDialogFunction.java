package app.timelimit;

import app.resources.StringResources;

import b.a.a.d;

import com.dallenia.safepath.family.core.activity.parentalcontrol.timelimit.main.TimeLimitsActivity;

import kotlin.jvm.functions.Function1;

/**
 * Builds the skip confirmation. No dismisses this same dialog; Yes hands it to ShowDialogFunction,
 * which passes it on to onSkipDialogShown.
 */
public final class SkipDialogFunction implements Function1 {
    public final TimeLimitsActivity activity;

    public SkipDialogFunction(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        final d it = (d) obj;
        TimeLimitsActivity activity = this.activity;
        {
            it.m(StringResources.app_name, null);
            it.f(StringResources.timelimits_skip_dialog_description, null, null);
            it.j(StringResources.no, null, new DismissDialogFunction(it));
            it.h(StringResources.yes, null, new ShowDialogFunction(activity));
            return it;
        }
    }


}
