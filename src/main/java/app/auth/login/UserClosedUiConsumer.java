/*
 * Reports an error through errorEvent unless it is a non-IO error whose message equals User closed
 * UI, ignoring case. It then turns loading off in every case, including the dropped one.
 */
package app.auth.login;

import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;

import io.reactivex.functions.Consumer;

public class UserClosedUiConsumer implements Consumer<Throwable> {
    public final LoginViewModel viewModel;

    public UserClosedUiConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        if (!"User closed UI".equalsIgnoreCase(throwable.getMessage()) || throwable instanceof SDKIOException) {
            viewModel.errorEvent.j(throwable);
        }
        viewModel.setLoading(false);
    }
}
