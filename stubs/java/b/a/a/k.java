// Stand-in for material-dialogs' WhichButton under its shrunk name b.a.a.k: the three action buttons of a dialog.
package b.a.a;

public enum k {
    POSITIVE(com.afollestad.materialdialogs.WhichButton.POSITIVE),
    NEGATIVE(com.afollestad.materialdialogs.WhichButton.NEGATIVE),
    NEUTRAL(com.afollestad.materialdialogs.WhichButton.NEUTRAL);

    public final com.afollestad.materialdialogs.WhichButton served;

    k(com.afollestad.materialdialogs.WhichButton served) {
        this.served = served;
    }
}
