/*
 * Maps a token response to WorkManager's success result, first logging the requested type next to
 * the type derived from the received token.
 */
package app.auth.carrier;

import androidx.work.ListenableWorker;

import dat.change.model.DatResponse;
import app.auth.sim.SdkUtil;
import io.reactivex.functions.Function;

import com.valsaro.mivafen.RefreshDatRxWorker;

public class LogResultMapper implements Function<DatResponse, ListenableWorker.Result> {

    public final RefreshDatRxWorker worker;

    public LogResultMapper(RefreshDatRxWorker worker) {
        this.worker = worker;
    }

    @Override
    public ListenableWorker.Result apply(DatResponse datResponse) {
        int receivedType = SdkUtil.getDatType(datResponse.datToken);
        // The requested type falls back to 0 when the input has no "DatType".
        String message = "RefreshDatWorker: Refresh Dat Token for reqDatType: " + SdkUtil.getDatTypeName(worker.getInputData().getInt("DatType", 0))
                + "   received datType: " + SdkUtil.getDatTypeName(receivedType);
        timber.log.Timber.d(message);

        // The result is success even when the received type differs from the requested one.
        return ListenableWorker.Result.success();
    }

}
