/*
 * Logs any throwable through Timber and then reports ErrorType.CLIENT_ERROR to the fragment's
 * listener, whatever kind of error it was.
 */
package app.chat.conversation;

import app.network.api.error.ErrorType;
import app.base.BaseFragment;

/**
 * Consumer for errors: logging them and reporting a client error to the fragment's error listener
 */
public final class ErrorLogConsumer implements io.reactivex.functions.Consumer {

    public final MessagingFragment fragment;

    public ErrorLogConsumer(final MessagingFragment messagingFragment) {
        this.fragment = messagingFragment;
    }

    @Override
    public void accept(final Object o) {
        // Viewed as a BaseFragment to reach its listener field.
        final BaseFragment baseFragment = this.fragment;
        final Throwable throwable = (Throwable) o;
        timber.log.Timber.e(throwable);
        final ErrorType errorType = ErrorType.CLIENT_ERROR;
        final BaseFragment.BaseFragmentListener errorListener = baseFragment.listener;
        // When the fragment has no listener the error is only logged.
        if (errorListener != null) {
            errorListener.findByRequest(errorType);
        }
    }
}
