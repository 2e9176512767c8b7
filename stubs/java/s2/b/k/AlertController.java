// Stand-in for the shrunk androidx.appcompat.app.AlertController (package-private in the served appcompat), named s2.b.k.AlertController: only its AlertParams (b_2), which s2.b.k.e.a fills in.
package s2.b.k;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class AlertController {
    private AlertController() {
    }

    /** AlertParams: what the dialog shows. */
    public static final class b_2 {
        /** mContext. */
        public final Context a;
        /** mTitle. */
        public CharSequence d;
        /** mMessage. */
        public CharSequence f;
        /** mPositiveButtonText. */
        public CharSequence g;
        /** mPositiveButtonListener. */
        public DialogInterface.OnClickListener h;
        /** mNegativeButtonText. */
        public CharSequence i;
        /** mNegativeButtonListener. */
        public DialogInterface.OnClickListener j;
        /** mCancelable. */
        public boolean k = true;
        /** mView. */
        public View t;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
