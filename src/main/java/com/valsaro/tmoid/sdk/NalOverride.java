package com.valsaro.tmoid.sdk;

/**
 * What the native sign-in screen shows, as an app overrides it.
 */
public abstract class NalOverride {

    public abstract boolean showKLMI();

    public abstract boolean showUserId();

    public abstract boolean showDefaultReturnHeaderImage();

    public abstract boolean showDefaultReturnHeaderText();

    public abstract boolean showNotMe();

    public abstract boolean showGetTmoidButton();

    public abstract boolean showBackButton();

    public abstract UserCustomDetails userCustomDetails();
}
