/*
 * Records a failed silent-login access token step as an analytics event carrying the elapsed time
 * from ElapsedTimer and a description of the exception. It then passes the exception unchanged to
 * the presenter's error event.
 */
package app.auth.login;

import app.helpers.Helpers;
import app.analytics.events.EventData;
import app.auth.sim.ElapsedTimer;
import app.auth.sim.SdkUtil;
import app.error.mapper.ExceptionMapper;
import io.reactivex.functions.Consumer;

/**
 * Reports a failed silent login access token request and delivers the error to the presenter.
 */
public final class SilentLoginErrorConsumer implements Consumer<Throwable> {
    public final LoginViewModel presenter;

    public SilentLoginErrorConsumer(LoginViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Throwable exception) {
        EventData.EventDataBuilder event = Helpers.newLoginOutcomeEvent("Silent Login", "Access Token", false, ElapsedTimer.elapsedMillis());
        event.detail = ExceptionMapper.getInstance().describe(exception);
        event.send();
        // Unlike LoginErrorConsumer, there is no user-closed check and no change to the loader
        // here.
        presenter.errorEvent.j(exception);
    }
}
