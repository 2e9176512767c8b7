package app.activity.presenter;

/**
 * Presenter of the add/edit alarm screen. The component does not create it: the caller constructs
 * it and hands it to ActivityComponent.injectAddEditAlarmPresenter once the activity's component
 * exists.
 */
public class AddEditAlarmPresenter {
}
