/*
 * Shared, stateless click listener that hides whichever view was clicked with GONE, so the view
 * also stops taking layout space.
 */
package app.chat.conversation;

import android.view.View;

public final class HideViewClickListener implements View.OnClickListener {

    public static final HideViewClickListener INSTANCE = new HideViewClickListener();

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
    }
}
