package app.auth.carrier.sdk.aka.sim;

import java.util.Arrays;

/**
 * The SIM's answer to an AKA challenge (the USIM AUTHENTICATE response): the status tag (0xDB for
 * a successful run, 0xDC for a synchronisation failure), then length-prefixed fields, RES, CK and
 * IK on success, AUTS on a synchronisation failure.
 */
public class SimAuthResponse {

    public final int status;
    public final boolean syncFailure;
    public byte[] res;
    public byte[] ck;
    public byte[] ik;
    public byte[] auts;

    public SimAuthResponse(byte[] data, boolean syncFailure) {
        this.syncFailure = syncFailure;
        this.status = data.length > 0 ? data[0] & 0xFF : -1;
        int[] offset = {1};
        if (status == 0xDB) {
            res = next(data, offset);
            ck = next(data, offset);
            ik = next(data, offset);
        } else if (status == 0xDC) {
            auts = next(data, offset);
        }
    }

    /** The length-prefixed field at offset[0] (empty when the data ends), moving the offset past it. */
    private static byte[] next(byte[] data, int[] offset) {
        if (offset[0] >= data.length) {
            return new byte[0];
        }
        int length = data[offset[0]] & 0xFF;
        int start = offset[0] + 1;
        int end = Math.min(data.length, start + length);
        offset[0] = end;
        return Arrays.copyOfRange(data, start, end);
    }
}
