/*
 * Binds a swipe-to-refresh screen with a search input, an inner swipe-refresh layout and two
 * nested bindings: an avatar-edit toolbar and a country-code phone footer. The outer swipe-refresh
 * layout is the root that a() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshFormBinding implements s2.f0.a {
    public final SwipeRefreshLayout innerRefreshLayout;
    public final SwipeRefreshLayout root;
    public final EditText searchInput;
    public final AvatarEditBinding toolbar;
    public final CountryCodePhoneBinding footer;

    public RefreshFormBinding(SwipeRefreshLayout root, EditText inputField, AvatarEditBinding toolbar,
                              Guideline topGuide, ConstraintLayout bottomLayout, SwipeRefreshLayout refreshLayout,
                              CountryCodePhoneBinding footer) {
        this.root = root;
        this.searchInput = inputField;
        this.toolbar = toolbar;
        // The innerRefreshLayout field takes the sixth argument, refreshLayout, which is separate
        // from root. topGuide and bottomLayout are not kept.
        this.innerRefreshLayout = refreshLayout;
        this.footer = footer;
    }

    @Override
    public View a() {
        return root;
    }
}
