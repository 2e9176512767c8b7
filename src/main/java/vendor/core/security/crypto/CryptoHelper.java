package vendor.core.security.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The crypto of the Circle data files and license requests. Encrypted files are AES-128-CBC
 * (PKCS#5 padding) with the 16-byte IV in front of the data; the key is the first 16 bytes of the
 * SHA-256 of the key text given to getInstance (null selects the app's default key text).
 */
public final class CryptoHelper {

    private static final String DEFAULT_KEY = "circlehome";

    private final byte[] key;

    private CryptoHelper(byte[] key) {
        this.key = key;
    }

    public static CryptoHelper getInstance(String keyText) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((keyText == null ? DEFAULT_KEY : keyText).getBytes(StandardCharsets.UTF_8));
            return new CryptoHelper(Arrays.copyOf(digest, 16));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The decrypted text, or null when the data is too short or does not decrypt. */
    public String decrypt(byte[] data) {
        if (data == null || data.length <= 16) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(Arrays.copyOf(data, 16)));
            byte[] plain = cipher.doFinal(data, 16, data.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** Base64 of the HMAC-SHA256 of data under the given key. */
    public String encodeHmacSHA256ToB64(String data, String hmacKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(hmacKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
