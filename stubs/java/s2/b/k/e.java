// Stand-in for androidx.appcompat.app.AlertDialog under its shrunk name s2.b.k.e: its Builder (a) fills s2.b.k.AlertController.b_2 and builds the served appcompat AlertDialog.
package s2.b.k;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class e {
    private e() {
    }

    /** AlertDialog.Builder. */
    public static class a {
        /** P: the parameters of the dialog. */
        public final AlertController.b_2 a;

        public a(Context context) {
            this.a = new AlertController.b_2(context);
        }

        /** setPositiveButton(textId, listener). */
        public a b(int textId, DialogInterface.OnClickListener listener) {
            a.g = a.a.getText(textId);
            a.h = listener;
            return this;
        }

        /** setView(view). */
        public a c(View view) {
            a.t = view;
            return this;
        }

        /** create(). */
        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a.a)
                    .setTitle(a.d)
                    .setMessage(a.f)
                    .setCancelable(a.k);
            if (a.g != null) {
                builder.setPositiveButton(a.g, a.h);
            }
            if (a.i != null) {
                builder.setNegativeButton(a.i, a.j);
            }
            if (a.t != null) {
                builder.setView(a.t);
            }
            return builder.create();
        }
    }
}
