package app.debug.drawer;

import android.view.View;
import android.widget.AdapterView;

import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingLevelSelectedListener implements AdapterView.OnItemSelectedListener {

    public final RetrofitModule module;

    public LoggingLevelSelectedListener(RetrofitModule module) {
        this.module = module;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
        // valueOf throws IllegalArgumentException unless the selected text is exactly the name of
        // a HttpLoggingInterceptor.Level constant.
        HttpLoggingInterceptor.Level level =
                HttpLoggingInterceptor.Level.valueOf(parent.getItemAtPosition(position).toString());
        module.presenter.setLevel(level);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // no op
    }
}
