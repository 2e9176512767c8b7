package app.flavor.di;

import android.app.Application;

import app.di.component.DaggerAppComponent;

import dagger.internal.Preconditions;

/**
 * Written by hand in place of the generated flavor component: the core component's bindings, to
 * which the flavor (com.valsaro.familycontrols) adds its screens: its activity components are also
 * app.di.ActivityInjector, which the flavor's screens cast them to. BaseApplication builds it after
 * the core one and keeps it as the application's component.
 */
public class DaggerFlavorAppComponent extends DaggerAppComponent {

    protected DaggerFlavorAppComponent(Application application) {
        super(application);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected String[] activityInterfaces() {
        return new String[] {"app.di.ActivityInjector"};
    }

    public static final class Builder extends DaggerAppComponent.Builder {

        @Override
        public Builder application(Application application) {
            super.application(application);
            return this;
        }

        @Override
        public DaggerFlavorAppComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerFlavorAppComponent(application);
        }
    }
}
