// Stand-in for the obfuscated Play services class b.l.a.b.a.a.a (= AdvertisingIdClient): hands on to the AdvertisingIdClient
// stand-in (an ad service is not rebuilt: no advertising id, ad tracking limited).
package b.l.a.b.a.a;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class a {
    /** getAdvertisingIdInfo(context). */
    public static a_2 b(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return new a_2(info.getId(), info.isLimitAdTrackingEnabled());
    }

    /** Info: a is the advertising id, b tells whether ad tracking is limited. */
    public static final class a_2 {
        public final String a;
        public final boolean b;

        public a_2(String id, boolean limitAdTracking) {
            this.a = id;
            this.b = limitAdTracking;
        }
    }
}
