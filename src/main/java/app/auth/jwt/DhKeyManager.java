/*
 * Converts a Diffie-Hellman public key's Y value into one of three text encodings and manages the
 * secure storage that holds the device key pair. getStorage lazily creates one shared
 * SecureStorage and gives it a context; loadKeyPair then reads the unaliased PRK and PUBK entries
 * from that storage and decodes them. KeyAgent drives these calls.
 */
package app.auth.jwt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.interfaces.DHPublicKey;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

public class DhKeyManager {

    /**
     * Starts null; getStorage fills it on first use, and later calls return the same object.
     */
    public SecureStorage storage = null;

    public String encodeKey(DHPublicKey key, String keyEncoding) throws ASDKException {
        if (key == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT,"Public key is missing");
        }else if (TextUtils.isEmpty(keyEncoding)) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT,"Key encoding is missing");
        }
        // NODE_JS_COMPATIBLE and BASE64 differ for some keys. For Y = 0x80FF the hex route gives
        // the bytes 80 FF, while toByteArray adds a leading 00 sign byte and gives 00 80 FF.
        if ("NODE_JS_COMPATIBLE".equals(keyEncoding)) {
            String hexString = toHexString(key);
            int length = hexString.length();
            byte[] bytes = new byte[length / 2];
            // two hex digits per byte
            for (int i = 0; i < length; i += 2) {
                // Character.digit maps each hex digit to 0-15, and the high nibble is shifted left
                // four bits before the low one is added. So "a5" gives 10<<4 + 5 = 165, which is
                // stored as byte -91.
                int high = Character.digit(hexString.charAt(i), 16) << 4;
                bytes[i / 2] = (byte) (Character.digit(hexString.charAt(i + 1), 16) + high);
            }
            return Base64.encodeToString(bytes,Base64.NO_WRAP);
        } else if ("HEX".equals(keyEncoding)) {
            return toHexString(key);
        } else if ("BASE64".equals(keyEncoding)){
            return Base64.encodeToString(key.getY().toByteArray(),Base64.NO_WRAP);
        } else {
            // Any other encoding name is rejected, including a known name in a different case,
            // because equals is case-sensitive.
            throw ExceptionMapper.getInstance().systemError(ErrorCode.UN_SUPPORTED_OPERATION,
                    "Invalid Key Encoding:" + keyEncoding + ", should be NODE_JS_COMPATIBLE|HEX|BASE64");
        }
    }

    public final String toHexString(final DHPublicKey key) {
        // toString(16) drops leading zeros and uses lowercase. A Y of 0x0ABC therefore yields
        // "abc", which has odd length and is padded below to "0abc".
        String hexString = key.getY().toString(16);
        if (hexString.length() % 2 != 0) {
            timber.log.Timber.d("got public key with the first byte < 16");
            // pad to an even number of hex digits so it converts back to whole bytes
            hexString = "0" + hexString;
        }
        return hexString;
    }

    /**
     * Loads this user's {@link KeyPair} from secure storage.
     *
     * @param secureStorage to read keys from
     * @return public/private key pair
     */
    public final KeyPair loadKeyPair(SecureStorage secureStorage) throws ASDKException {
        timber.log.Timber.v("reading existing keys from secure storage...");
        // KeyAgent.getOrCreateKeyPair calls this only after confirming that both entries exist or
        // after writing them itself.
        final byte[] dhPrK = secureStorage.getValue("PRK");
        final byte[] dhPubK = secureStorage.getValue("PUBK");
        final PrivateKey prK;
        final PublicKey pubK;
        try {
            prK = DhKeyUtils.decodePrivateKey(dhPrK);
            pubK = DhKeyUtils.decodePublicKey(dhPubK);
            timber.log.Timber.v(" PubK:" + DhKeyUtils.toPemPublic(pubK));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            ExceptionMapper.getInstance();
            throw new SDKSystemException(e,"Bad key decoded");
        }
        return new KeyPair(pubK, prK);
    }

    // Gets the secure storage, creating it on first use.
    public final synchronized SecureStorage getStorage(final Context context) throws ASDKException {
        // A null context is rejected even when the storage already exists.
        if (context == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_APPLICATION_CONTEXT,"Context is needed");
        } else if (storage == null) {
            storage = new SecureStorage("sdk_dhkeypair", context);
        } else if (storage.context == null) {
            storage.context = context;
        }
        return storage;
    }

}
