package app.nal.ui;

import app.asdk.res.IntegerResources;

/**
 * Integer resources of the NAL screens.
 */
public final class ImeActionIds {

    /**
     * Alias of the IntegerResources value of the same name.
     */
    public static final int nal_ime_action_id = IntegerResources.nal_ime_action_id;
}
