// Stand-in for androidx.fragment.app.DialogFragment under its shrunk name s2.p.d.c.
package s2.p.d;

import androidx.fragment.app.DialogFragment;

public class c extends DialogFragment {
}
