/*
 * A clickable text span, drawn without underline, that finishes the connect-failed activity when
 * the linked text is tapped.
 */
package app.homebase

import android.view.View
import app.ui.slider.NoUnderlineClickableSpan
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectFailedActivity

class ConnectFailedClickListener(
        private val activity: HomeBaseConnectFailedActivity
) : NoUnderlineClickableSpan() {

    override fun onClick(textView: View) {
        activity.finish()
    }
}
