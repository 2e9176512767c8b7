// Stand-in for androidx.fragment.app.FragmentPagerAdapter under its shrunk name s2.p.d.x: (fragment manager, behavior).
package s2.p.d;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class x extends FragmentPagerAdapter {
    public x(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
