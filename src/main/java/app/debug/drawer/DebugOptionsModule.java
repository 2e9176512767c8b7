/*
 * Builds a debug panel for switching analytics logging and reaching a few test actions. e inflates
 * the layout, checks that each required view exists, wraps them in a SwitchButtonsBinding and
 * attaches listeners, each given this module so it can reach its public fields. c then syncs the
 * switch with the stored analytics-logging setting and hides two views. binding is set only by e,
 * so c throws a NullPointerException if it runs before e or after e failed.
 */
package app.debug.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.settings.DeviceSettings;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.SwitchButtonsBinding;

public class DebugOptionsModule implements u2.b.a.b.a {

    public Context context;

    /**
     * Holds the views found in e; the listeners get the module, not the binding, and can read this
     * public field through it.
     */
    public SwitchButtonsBinding binding;

    public DebugOptionsModule(Context context) {
        this.context = context;
    }

    @Override
    public View e(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters; the view is not added
        // to it, and whoever calls e must add the returned root.
        View view = inflater.inflate(LayoutIds.debug_options_module, parent, false);
        // Every view of the layout is required; the ID of the first missing one is reported.
        int id = ViewIds.debug_options_analytics_events_switch;
        Switch analyticsSwitch = (Switch) view.findViewById(id);
        if (analyticsSwitch != null) {
            id = ViewIds.debug_options_analytics_events_title;
            TextView analyticsTitle = (TextView) view.findViewById(id);
            if (analyticsTitle != null) {
                id = ViewIds.debug_options__drive_provider_info_button;
                Button driveInfoButton = (Button) view.findViewById(id);
                if (driveInfoButton != null) {
                    id = ViewIds.debug_options_drive_provider_info_title;
                    TextView driveInfoTitle = (TextView) view.findViewById(id);
                    if (driveInfoTitle != null) {
                        id = ViewIds.debug_options_firebase_crashlytics_switch;
                        Button crashlyticsButton = (Button) view.findViewById(id);
                        if (crashlyticsButton != null) {
                            id = ViewIds.debug_options_firebase_crashlytics_title;
                            TextView crashlyticsTitle = (TextView) view.findViewById(id);
                            if (crashlyticsTitle != null) {
                                id = ViewIds.debug_options_test_in_app_subscriptions_button;
                                Button subscriptionsButton = (Button) view.findViewById(id);
                                if (subscriptionsButton != null) {
                                    id = ViewIds.debug_options_test_in_app_subscriptions_title;
                                    TextView subscriptionsTitle = (TextView) view.findViewById(id);
                                    if (subscriptionsTitle != null) {
                                        id = ViewIds.debug_options_title;
                                        TextView title = (TextView) view.findViewById(id);
                                        if (title != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // whose root is another type fails here with
                                            // ClassCastException instead of the missing-view
                                            // exception below.
                                            binding = new SwitchButtonsBinding((ConstraintLayout) view, analyticsSwitch,
                                                    analyticsTitle, driveInfoButton, driveInfoTitle, crashlyticsButton,
                                                    crashlyticsTitle, subscriptionsButton, subscriptionsTitle, title);

                                            // The analytics switch reports toggles through
                                            // AnalyticsToggleListener; the three buttons below
                                            // each get their own click listener, all built around
                                            // this module.
                                            binding.switchView.setOnCheckedChangeListener(new AnalyticsToggleListener(this));

                                            binding.button2.setOnClickListener(new CrashlyticsToggle(this));
                                            binding.button3.setOnClickListener(new SubscriptionOpenListener(this));
                                            binding.button1.setOnClickListener(new DriveInfoClickListener(this));

                                            return binding.rootView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID looked up, which is the one that came back null; for example,
        // when only the Drive info title is missing, the message names
        // debug_options_drive_provider_info_title.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {
        // The setting is read again each time c runs, and setChecked calls the listener set in e
        // only when the checked state really changes, so a stored value that differs from the
        // switch fires AnalyticsToggleListener.
        binding.switchView.setChecked(DeviceSettings.isAnalyticsEventsLogging());
        // button2, which got the CrashlyticsToggle listener in e, is hidden together with
        // textView3; GONE also frees their space in the layout.
        binding.button2.setVisibility(View.GONE);
        binding.textView3.setVisibility(View.GONE);
    }

    @Override
    public void d() {

    }



}
