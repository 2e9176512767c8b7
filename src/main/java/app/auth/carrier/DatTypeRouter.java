/*
 * Maps an agent to a Single that yields the next token result, choosing the path by token type.
 * The type comes from the worker's input, or else from the agent's session id. Type 3 starts its
 * own lookup and then waits for the agent's errorSubject. Type 2 waits for the first status value,
 * and every other type waits for the first value of observeErrors.
 */
package app.auth.carrier;

import com.valsaro.mivafen.RefreshDatRxWorker;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import dat.change.model.DatResponse;
import app.auth.sim.SdkUtil;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DatTypeRouter implements Function<MivaFenAgentImpl, Single<DatResponse>> {

    public final RefreshDatRxWorker worker;

    public DatTypeRouter(RefreshDatRxWorker worker) {
        this.worker = worker;
    }

    @Override
    public Single<DatResponse> apply(MivaFenAgentImpl sdkAgent) {
        // Read the dat type from work manager, otherwise derive it from the current dat
        int datType = worker.getInputData()
                .getInt("DatType", SdkUtil.getDatType(sdkAgent.getSessionId()));

        timber.log.Timber.d("RefreshDatWorker : Refresh Dat Token for datType: " + datType);
        // Type 3 reuses a valid stored token, or otherwise fetches a new one and schedules
        // refreshes. The result arrives through errorSubject.
        if (datType == 3) {
            DatResponse cachedResponse = null;
            Observable<DatResponse> datObservable;
            try {
                String storedDat = sdkAgent.getCachedDat();
                if (sdkAgent.isValidDat(storedDat)) {
                    // A valid stored token is wrapped with an empty list and reused, so no network
                    // call is made and StateConsumer, which schedules the periodic refresh, is not
                    // run.
                    cachedResponse = new DatResponse(storedDat, new ArrayList<>());
                    datObservable = Observable.just(cachedResponse);
                } else {
                    datObservable = sdkAgent.cachedRepo.fetchDat().doOnNext(new StateConsumer(sdkAgent));
                }
            } catch (Exception e) {
                timber.log.Timber.e(e);
                // Errors while reading or checking the stored token end the Single right away
                // instead of leaving it waiting on errorSubject.
                return Single.error(e);
            }
            // The reused token is delivered after 5 ms and a fetched one with no added delay.
            long delay = cachedResponse != null ? 5 : 0;
            // Adding the subscription to the agent's disposables ties its lifetime to the agent
            // rather than to the returned Single.
            sdkAgent.disposables.add(datObservable.delay(delay, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionResultHandler(sdkAgent), new DatErrorForwarder(sdkAgent)));
            // take(1).singleOrError() completes on the first item; if the source completes with no
            // item, the Single fails with NoSuchElementException.
            return sdkAgent.errorSubject.take(1).singleOrError();
        }
        if (datType == 2) {
            return sdkAgent.observeStatus().take(1).singleOrError();
        }
        return sdkAgent.observeErrors().take(1).singleOrError();
    }

}
