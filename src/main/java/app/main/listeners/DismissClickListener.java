package app.main.listeners;

import android.view.View;

import b.l.e.x.h;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The hub menu is hidden before h.s1 runs, whatever view was clicked.
        activity.setBottomMenuVisible(false);
        h.s1(activity);
    }
}
