/*
 * Handles a pick from the auth API path field's suggestion list by passing that field and its
 * context to a helper call. The picked position and id are ignored.
 */
package app.debug.drawer;

import android.view.View;
import android.widget.AdapterView;

public final class SecondaryItemClickListener implements AdapterView.OnItemClickListener {
    public final RetrofitModule panel;

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        RetrofitModule retrofitModule = this.panel;
        b.l.e.x.h.z0(retrofitModule.authApiPathInput.getContext(), retrofitModule.authApiPathInput);
    }

    public SecondaryItemClickListener(RetrofitModule retrofitModule) {
        this.panel = retrofitModule;
    }
}
