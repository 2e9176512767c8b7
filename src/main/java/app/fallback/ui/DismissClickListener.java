/*
 * Closes the dialog whichever button was pressed, since the which argument is ignored.
 */
package app.fallback.ui;

import android.content.DialogInterface;

import com.valsaro.fallbackloginsdk.view.TorvoZaWebViewActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(TorvoZaWebViewActivity torvoZaWebViewActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
