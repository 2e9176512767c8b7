package com.telleria.circlehome.filter.model.handler;

import com.telleria.circlehome.model.CircleProfile;

/** A platform whose state is the profile's platform switch (its platform state map, by id). */
public class PlatformSwitchHandler extends PlatformOptionHandler {

    public PlatformSwitchHandler(String platformId, CircleProfile profile) {
        super(platformId, profile);
    }

    @Override
    public String getPlatformState() {
        Object state = profile.getPlatformStateMap().get(platformId);
        return state == null ? null : state.toString();
    }

    @Override
    public void setPlatformState(String state) {
        profile.getPlatformStateMap().put(platformId, state);
    }
}
