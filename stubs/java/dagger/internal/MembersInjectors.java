// Stand-in for dagger.internal.MembersInjectors as older Dagger had it (the served 2.51 keeps only noOp).
package dagger.internal;

import dagger.MembersInjector;

public final class MembersInjectors {
    private MembersInjectors() {
    }

    /** Injects the members of instance and returns it. */
    public static <T> T injectMembers(MembersInjector<T> membersInjector, T instance) {
        membersInjector.injectMembers(instance);
        return instance;
    }

    @SuppressWarnings("unchecked")
    public static <T> MembersInjector<T> noOp() {
        return (MembersInjector<T>) NoOp.INSTANCE;
    }

    private enum NoOp implements MembersInjector<Object> {
        INSTANCE;

        @Override
        public void injectMembers(Object instance) {
            Preconditions.checkNotNull(instance, "Cannot inject members into a null reference");
        }
    }
}
