package app.auth.carrier.sdk.aka;

import com.valsaro.tmoid.helperlib.sit.eap.EapAkaUtil;

/**
 * Identity helpers of the SIM (EAP-AKA) sign-in.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The permanent EAP-AKA identity of a SIM (RFC 4187): "0", the IMSI and the 3GPP realm of its
     * MCC and MNC, for example "0310260123456789@nai.epc.mnc260.mcc310.3gppnetwork.org".
     */
    public static String getImsiEap(String imsi) {
        return "0" + imsi + "@" + EapAkaUtil.getNaiRealm(imsi);
    }
}
