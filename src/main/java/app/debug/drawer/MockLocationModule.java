/*
 * Debug drawer module with a single button that turns mock location on or off. e() inflates the
 * layout and wires the button to the toggle listener. The button label is refreshed from the
 * detector's current mock flag both by c(), called on each resume, and by the listener after each
 * click. The other lifecycle hooks do nothing.
 */
package app.debug.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.core.PermissionChecker;
import app.ui.binding.GridButtonBinding;
import app.location.MockLocationDetector;

public class MockLocationModule implements u2.b.a.b.a {
    /**
     * Set by e(); refreshLabel reads it, so the label can only be refreshed after the view is
     * built.
     */
    public GridButtonBinding binding;
    public final Context context;

    public PermissionChecker permissionChecker;

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
        // Refreshing on resume picks up flag changes made while the screen was not in front.
        refreshLabel();
    }

    @Override
    public void d() {
    }

    @Override
    public View e(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(LayoutIds.debug_mock_location_module, viewGroup, false);
        int i = ViewIds.debug_mock_location_button;
        Button button = (Button) inflate.findViewById(i);
        if (button != null) {
            this.binding = new GridButtonBinding((GridLayout) inflate, button);
            button.setOnClickListener(new MockLocationToggle(this));
            return this.binding.rootView;
        }
        // Thrown when the inflated layout lacks the button.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(i));
    }

    public final void refreshLabel() {
        // The label names the action a click would take: "turn off" while mocking is on, "turn on"
        // otherwise.
        if (MockLocationDetector.getInstance().mockAllowed) {
            this.binding.button.setText(StringResources.mock_location_turn_off);
        } else {
            this.binding.button.setText(StringResources.mock_location_turn_on);
        }
    }

    public MockLocationModule(Context context2, PermissionChecker permissionChecker) {
        this.context = context2;
        this.permissionChecker = permissionChecker;
    }
}
