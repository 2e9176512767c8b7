/*
 * Helpers for Google Play services connections. One broadcasts and logs a connection-suspended
 * event; the other attaches a logging result callback to a pending result. addResultCallback works
 * directly on BasePendingResult's internal fields under its lock: a ready result is delivered at
 * once through the result's handler, otherwise the callback is stored on the result.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Pair;

import app.helpers.Helpers;
import app.upload.LocalBroadcaster;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.gallevo.sdk.detection.ConnectionIntents;

import java.util.Objects;

public class GmsHelper {
    public static void handleConnectionSuspended(Context context, String str, long j, int i) {
        // Maps the suspension cause to a label: 1 is a lost service, 2 is a lost network, and any
        // other value is "Not connected".
        String str2 = i == 1 ? "Service Disconnected" : i == 2 ? "Network lost" : "Not connected";
        // The intent carries the cause, the time value and the caller label, and is sent only
        // through the local broadcaster.
        Intent intent = ConnectionIntents.createSuspendedIntent(i, j, str);
        LocalBroadcaster.getInstance(context).send(intent);
        Logger2.log("GooglePlayApiHelper", "handleOnConnectionSuspended",
                "Connection suspended in %s, cause: %s", str, str2);
    }

    public static void addResultCallback(b.l.a.b.e.k.d<Status> googleApiClient, String str) {
        b.l.a.b.e.k.h fVar = new b.l.a.b.e.k.h() {
            @Override
            public void a(b.l.a.b.e.k.g result) {
                Status status = (Status) result;
                // On a failed status it logs the operation name and the status code text;
                // successful results are ignored.
                if (!status.E0()) {
                    String stringBuilder = Helpers.newBuilder("Failed: ").append(str).append(" -> ")
                            .append(b.l.a.a.j.v.b_2.f1(status.b_4)).toString();
                    Logger2.log("GooglePlayApiHelper$1", "onResult", stringBuilder);
                    new IllegalStateException(stringBuilder);
                }
            }
        };
        // The cast requires the argument to be a BasePendingResult.
        BasePendingResult pendingResult = (BasePendingResult) googleApiClient;
        Object lock = pendingResult.a_4;
        synchronized (lock) {
            // Fails if the result was already consumed; the second check always passes.
            b.l.a.a.j.v.b_2.V(!pendingResult.j, "Result has already been consumed.");
            b.l.a.a.j.v.b_2.V(true, "Cannot set callbacks if then() has been called.");
            boolean canceled;
            // A cancelled result gets no callback at all.
            synchronized (pendingResult.a_4) {
                canceled = pendingResult.k;
            }
            if (!canceled) {
                // A ready result is posted to the result's handler as message 1, with the callback
                // and result paired, so the callback runs on that handler's thread. Otherwise the
                // callback is stored in the result.
                if (pendingResult.g()) {
                    Handler handler = pendingResult.b_4;
                    b.l.a.b.e.k.g result = pendingResult.l();
                    Objects.requireNonNull(handler);
                    handler.sendMessage(handler.obtainMessage(1, new Pair(fVar, result)));
                } else {
                    pendingResult.f = fVar;
                }
            }
        }
    }
}
