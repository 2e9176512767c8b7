package app.debug.drawer;

import android.view.View;
import android.widget.AdapterView;

public class LoggingLevelSelectedListener implements AdapterView.OnItemSelectedListener {

    public final RetrofitModule module;

    public LoggingLevelSelectedListener(RetrofitModule module) {
        this.module = module;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
        // valueOf throws IllegalArgumentException unless the selected text is exactly the name of
        // a z2.q0.a.a_2 constant.
        z2.q0.a.a_2 level =
                z2.q0.a.a_2.valueOf(parent.getItemAtPosition(position).toString());
        module.presenter.c(level);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // no op
    }
}
