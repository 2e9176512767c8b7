package com.telleria.circlehome.filter.ui;

import com.telleria.circlehome.model.CircleProfile;

/** Sets CustomFilterActivity's injected fields (what Dagger generates beside the screen). */
public final class CustomFilterActivity_MembersInjector {

    private CustomFilterActivity_MembersInjector() {
    }

    public static void injectProfile(CustomFilterActivity instance, CircleProfile profile) {
        instance.profile = profile;
    }
}
