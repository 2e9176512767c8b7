package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

import io.reactivex.functions.Consumer;

public final class ProgressVisibilityConsumer implements Consumer {
    public final MainActivity activity;

    public ProgressVisibilityConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // Expects a Boolean. True (drive statistics of more than one member this month) shows the
        // drive ranking entry and false removes it from layout. A null or non-Boolean value throws.
        activity.adminNavBinding.navigationDriveRanking.setVisibility(((Boolean) obj).booleanValue() ? View.VISIBLE : View.GONE);
    }
}
