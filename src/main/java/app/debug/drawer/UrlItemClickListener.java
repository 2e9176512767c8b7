/*
 * Handles a pick from the base URL field's suggestion list by passing that field and its context
 * to a helper call. The picked position and id are not used.
 */
package app.debug.drawer;

import android.view.View;
import android.widget.AdapterView;

public final class UrlItemClickListener implements AdapterView.OnItemClickListener {
    public final RetrofitModule panel;

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        RetrofitModule retrofitModule = this.panel;
        b.l.e.x.h.z0(retrofitModule.baseUrlInput.getContext(), retrofitModule.baseUrlInput);
    }

    public UrlItemClickListener(RetrofitModule retrofitModule) {
        this.panel = retrofitModule;
    }
}
