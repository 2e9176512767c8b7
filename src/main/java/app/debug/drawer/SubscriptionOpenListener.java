/*
 * Opens the in-app subscription screen when its view is clicked. It builds the explicit intent
 * with the debug options module's context and starts it with that same context; the null check
 * fails fast if the module reference is null.
 */
package app.debug.drawer;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.debug.billing.InAppSubscriptionActivity;

import java.util.Objects;

public final class SubscriptionOpenListener implements View.OnClickListener {
    public final DebugOptionsModule host;

    @Override
    public void onClick(View view) {
        DebugOptionsModule host2 = this.host;
        Objects.requireNonNull(host2);
        Intent intent = new Intent(host2.context, InAppSubscriptionActivity.class);
        host2.context.startActivity(intent);
    }

    public SubscriptionOpenListener(DebugOptionsModule debugOptionsModule) {
        this.host = debugOptionsModule;
    }
}
