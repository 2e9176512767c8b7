/*
 * Maps a failed refresh to WorkManager's failure result after logging the error message.
 */
package app.auth.carrier;

import androidx.work.ListenableWorker;

import io.reactivex.functions.Function;

import com.valsaro.mivafen.RefreshDatRxWorker;

public class ErrorResultMapper implements Function<Throwable, ListenableWorker.Result> {

    public ErrorResultMapper(RefreshDatRxWorker worker) {
    }

    @Override
    public ListenableWorker.Result apply(Throwable throwable) {
        String message = "RefreshDatWorker: " + throwable.getMessage();
        timber.log.Timber.e(message);
        // Every error gives failure(); this mapper never asks WorkManager to retry.
        return ListenableWorker.Result.failure();
    }

}
