// Stand-in for androidx.lifecycle.ViewModel under its shrunk name s2.s.a0: a screen's model that outlives configuration changes; a() clears it. Also a real androidx ViewModel.
package s2.s;

public abstract class a0 extends androidx.lifecycle.ViewModel {
    private boolean cleared;

    /** clear(): runs onCleared once, when the store drops the model */
    public final void a() {
        if (!cleared) {
            cleared = true;
            onCleared();
        }
    }
}
