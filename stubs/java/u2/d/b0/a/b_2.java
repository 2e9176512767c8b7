// Stand-in for the obfuscated io.reactivex.android.schedulers.HandlerScheduler (u2.d.b0.a.b_2): hands on to the served RxAndroid.
package u2.d.b0.a;

import android.os.Handler;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class b_2 extends u2.d.v {
    public b_2(Handler handler, boolean async) {
        super(AndroidSchedulers.from(handler.getLooper(), async));
    }
}
