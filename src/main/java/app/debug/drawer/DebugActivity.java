/*
 * Hosts the debug drawer screen. It inflates the layout by hand, checks that the required views
 * exist, and builds the binding. It then fills the drawer view with a fixed array of modules,
 * adding each module's view in array order. The same array is walked on each lifecycle step: b()
 * on start, c() on resume, d() on pause and a() on stop. Injected collaborators are passed to the
 * modules that need them, and the disposable set holds the configuration refresh subscription
 * until destroy.
 */
package app.debug.drawer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.util.DispatcherProvider;
import activitybase.BaseActivity;
import app.family.devicetracking.ToolbarBuilder;
import app.core.PermissionChecker;
import app.family.devices.AppSettings;
import app.ui.binding.DebugDrawerBinding;
import app.ui.binding.ToolbarAppBarBinding;

import io.palaima.debugdrawer.view.DebugView;

import okhttp3.logging.HttpLoggingInterceptor;

public class DebugActivity extends BaseActivity {
    public DebugDrawerBinding binding;
    public AppSettings clientConfig;
    public DispatcherProvider dispatcherProvider;

    public PermissionChecker permissionChecker;

    /**
     * Handed to the network module when the module array is built in onCreate.
     */
    public HttpLoggingInterceptor networkConfig;

    /**
     * Collects subscriptions started from drawer actions; disposed in onDestroy.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCreate(Bundle bundle) {
        // Injection runs first, so the fields are filled before super.onCreate and before the
        // modules below read them.
        getActivityComponent().injectDebug(this);
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(LayoutIds.activity_debug_view, null, false);
        // i holds the id being looked up, so the exception at the end names whichever view was
        // missing.
        int i = ViewIds.appbar;
        View appBarView = inflate.findViewById(i);
        if (appBarView != null) {
            ToolbarAppBarBinding bind = ToolbarAppBarBinding.bind(appBarView);
            i = ViewIds.debug_view;
            DebugView debugView = (DebugView) inflate.findViewById(i);
            if (debugView != null) {
                ConstraintLayout layout = (ConstraintLayout) inflate;
                this.binding = new DebugDrawerBinding(layout, bind, debugView);
                setContentView(layout);

                // Each action pairs a label with a handler that keeps this activity for its work.
                u2.b.a.a.c showActivitiesItem = new u2.b.a.a.c("Show Activities", new ShowActivitiesItem(this));
                u2.b.a.a.c refreshConfigItem = new u2.b.a.a.c("Refresh Client Configuration", new RefreshConfigItem(this));

                DebugView debugView2 = this.binding.debugView;
                // Array order is both the order modules appear in the drawer and the order their
                // lifecycle hooks are called.
                debugView2.a = new u2.b.a.b.a[]{
                        new u2.b.a.a.b_2(showActivitiesItem, refreshConfigItem),
                        new DebugOptionsModule(this),
                        new RetrofitModule(this, this.networkConfig),
                        new MockLocationModule(this, this.permissionChecker),
                        new u2.b.a.c.b_2(),
                        new u2.b.a.c.a()};
                LayoutInflater from = LayoutInflater.from(debugView2.getContext());
                int i2 = 0;
                while (true) {
                    u2.b.a.b.a[] modules = debugView2.a;
                    if (i2 >= modules.length) {
                        return;
                    }
                    // Each module builds its own view with e(), given the drawer as parent, and
                    // the view is appended; once all are added, onCreate returns from inside this
                    // loop.
                    debugView2.addView(modules[i2].e(from, debugView2));
                    i2++;
                }
            }
        }
        // Reached only when the app bar or the drawer view is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(i));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy cancels a configuration refresh that is still running.
        this.disposables.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        u2.b.a.b.a[] modules = this.binding.debugView.a;
        if (modules != null) {
            for (u2.b.a.b.a module : modules) {
                // Pause maps to d(); for the mock location module this hook does nothing.
                module.d();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        u2.b.a.b.a[] modules = this.binding.debugView.a;
        if (modules != null) {
            for (u2.b.a.b.a module : modules) {
                // Resume maps to c(), which lets the mock location module relabel its button.
                module.c();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        u2.b.a.b.a[] modules = this.binding.debugView.a;
        if (modules != null) {
            for (u2.b.a.b.a module : modules) {
                module.b();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        u2.b.a.b.a[] modules = this.binding.debugView.a;
        if (modules != null) {
            for (u2.b.a.b.a module : modules) {
                module.a();
            }
        }
    }

    @Override
    public void setupViews() {
        // Sets the toolbar title before building it.
        ToolbarBuilder toolbar = ToolbarBuilder.from(this);
        toolbar.title = "Debug Activity";
        toolbar.build();
    }
}
