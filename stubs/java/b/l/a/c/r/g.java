// Stand-in for the obfuscated Material class b.l.a.c.r.g (= NavigationBarView): its listener interfaces are the served
// BottomNavigationView ones.
package b.l.a.c.r;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class g {
    private g() {
    }

    /** OnItemSelectedListener. */
    public interface c extends BottomNavigationView.OnNavigationItemSelectedListener {
    }

    /** OnItemReselectedListener. */
    public interface b extends BottomNavigationView.OnNavigationItemReselectedListener {
    }
}
