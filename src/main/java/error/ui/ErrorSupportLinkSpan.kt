/*
 * Makes the support link in the error text clickable: a non-empty supportUrl that passes
 * URLUtil.isValidUrl opens through an ACTION_VIEW intent, an invalid one is only logged, and the
 * link is drawn without an underline.
 */
package error.ui

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.URLUtil
import com.valsaro.familycontrols.activity.error.TmobileErrorActivity

class ErrorSupportLinkSpan(val activity: TmobileErrorActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A null or empty supportUrl makes the click do nothing at all.
        if (activity.supportUrl.isNullOrEmpty().not()) {
            val supportInfoUrl = activity.supportUrl
            if (URLUtil.isValidUrl(supportInfoUrl)) {
                Intent(Intent.ACTION_VIEW).setData(Uri.parse(supportInfoUrl)).let {
                    activity.startActivity(it)
                }
            } else {
                timber.log.Timber.e("Url is Invalid!")
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps the link styling from the default draw state but removes the underline it sets.
        ds.isUnderlineText = false
    }
}
