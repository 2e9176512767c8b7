/*
 * On dismiss, cancels the pending timeout callback so it cannot fire later, then sets result code
 * 17 and finishes the held activity.
 */
package app.permission.prompts

import android.content.DialogInterface
import android.os.Handler

class ResultDismissListener(val profileActivityHolder: ProfileActivityHolder, val handler: Handler, val timeoutCallback: Runnable) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        handler.removeCallbacks(timeoutCallback)
        profileActivityHolder.activity.setResult(17)
        profileActivityHolder.activity.finish()
    }
}
