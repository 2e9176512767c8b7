package app.auth.carrier.sdk.aka.eap;

import android.util.Base64;

import app.auth.sim.SdkUtil;

/**
 * An EAP-Request/AKA-Challenge (RFC 4187) as the server sends it, base64 encoded: its identifier
 * and the AT_RAND, AT_AUTN and AT_MAC values (upper-case hex).
 */
public class EapAkaRequest {
    public static final int EAP_CODE_REQUEST = 1;
    public static final int EAP_TYPE_AKA = 23;
    public static final int AKA_SUBTYPE_CHALLENGE = 1;
    public static final int AT_RAND = 1;
    public static final int AT_AUTN = 2;
    public static final int AT_MAC = 11;

    public int identifier;
    public String rand;
    public String autn;
    public String mac;

    /**
     * Null when the text is not an AKA-Challenge request carrying RAND, AUTN and MAC.
     */
    public static EapAkaRequest parse(String encoded) {
        byte[] packet;
        try {
            packet = Base64.decode(encoded, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (packet.length < 8 || (packet[0] & 0xFF) != EAP_CODE_REQUEST
                || (packet[4] & 0xFF) != EAP_TYPE_AKA || (packet[5] & 0xFF) != AKA_SUBTYPE_CHALLENGE) {
            return null;
        }
        int length = Math.min(((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF), packet.length);
        EapAkaRequest request = new EapAkaRequest();
        request.identifier = packet[1] & 0xFF;
        // Attributes follow the 8-byte header: type, length in 4-byte words, then the value. RAND,
        // AUTN and MAC each have two reserved bytes before their 16 value bytes.
        int offset = 8;
        while (offset + 2 <= length) {
            int type = packet[offset] & 0xFF;
            int size = (packet[offset + 1] & 0xFF) * 4;
            if (size == 0 || offset + size > length) {
                return null;
            }
            if ((type == AT_RAND || type == AT_AUTN || type == AT_MAC) && size >= 20) {
                byte[] value = new byte[16];
                System.arraycopy(packet, offset + 4, value, 0, 16);
                String hex = SdkUtil.bytesToHex(value);
                if (type == AT_RAND) {
                    request.rand = hex;
                } else if (type == AT_AUTN) {
                    request.autn = hex;
                } else {
                    request.mac = hex;
                }
            }
            offset += size;
        }
        if (request.rand == null || request.autn == null || request.mac == null) {
            return null;
        }
        return request;
    }
}
