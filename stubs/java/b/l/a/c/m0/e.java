// Stand-in for the obfuscated Material class b.l.a.c.m0.e (= TabLayoutMediator): hands on to the served TabLayoutMediator.
package b.l.a.c.m0;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class e {
    private final TabLayoutMediator mediator;

    public e(TabLayout tabLayout, ViewPager2 viewPager, boolean autoRefresh, b_2 strategy) {
        this.mediator = new TabLayoutMediator(tabLayout, viewPager, autoRefresh, strategy);
    }

    /** attach. */
    public void a() {
        mediator.attach();
    }

    /** The tab configuration strategy: a sets up the tab at a position. */
    public interface b_2 extends TabLayoutMediator.TabConfigurationStrategy {
        void a(TabLayout.Tab tab, int position);

        @Override
        default void onConfigureTab(TabLayout.Tab tab, int position) {
            a(tab, position);
        }
    }

    /** The same strategy under its other name. */
    public interface b extends b_2 {
    }
}
