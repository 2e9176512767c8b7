package com.telleria.circlehome.di;

import com.telleria.circlehome.repo.di.FilterRepoModule;

/** The application's component, built from its modules (what a Dagger builder would generate). */
public final class CircleComponent implements CircleComponentInterface {

    private final CircleProfileModule circleProfileModule;
    private final ProfileRepoModule profileRepoModule;
    private final FilterRepoModule filterRepoModule;
    private final DispatcherProviderModule dispatcherProviderModule;

    private CircleComponent(Builder builder) {
        circleProfileModule = builder.circleProfileModule;
        profileRepoModule = builder.profileRepoModule;
        filterRepoModule = builder.filterRepoModule;
        dispatcherProviderModule = builder.dispatcherProviderModule != null
                ? builder.dispatcherProviderModule : new DispatcherProviderModule();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private CircleProfileModule circleProfileModule;
        private ProfileRepoModule profileRepoModule;
        private FilterRepoModule filterRepoModule;
        private DispatcherProviderModule dispatcherProviderModule;

        private Builder() {
        }

        public Builder circleProfileModule(CircleProfileModule module) {
            circleProfileModule = module;
            return this;
        }

        public Builder profileRepoModule(ProfileRepoModule module) {
            profileRepoModule = module;
            return this;
        }

        public Builder filterRepoModule(FilterRepoModule module) {
            filterRepoModule = module;
            return this;
        }

        public Builder dispatcherProviderModule(DispatcherProviderModule module) {
            dispatcherProviderModule = module;
            return this;
        }

        public CircleComponentInterface build() {
            if (circleProfileModule == null || profileRepoModule == null || filterRepoModule == null) {
                throw new IllegalStateException("CircleComponent needs its profile and repository modules");
            }
            return new CircleComponent(this);
        }
    }

    @Override
    public void inject(com.telleria.circlehome.filter.ui.CustomFilterActivity activity) {
        com.telleria.circlehome.filter.ui.CustomFilterActivity_MembersInjector.injectProfile(activity,
                circleProfileModule.provideCircleProfile());
    }
}
