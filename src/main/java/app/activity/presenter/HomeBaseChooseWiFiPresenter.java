package app.activity.presenter;

/**
 * Presenter of the HomeBase Wi-Fi choice. The component does not create it: the caller constructs
 * it and hands it to ActivityComponent.injectHomeBaseChooseWiFiPresenter once the activity's
 * component exists.
 */
public class HomeBaseChooseWiFiPresenter {
}
