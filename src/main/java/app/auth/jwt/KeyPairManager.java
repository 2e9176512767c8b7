package app.auth.jwt;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * The device's RSA key pair for proof-of-possession signing: kept in the Android key store under
 * the storage's alias, created on first use.
 */
public final class KeyPairManager {

    private static KeyPairManager instance;
    private SecureStorage storage;

    public static synchronized KeyPairManager getInstance() {
        if (instance == null) {
            instance = new KeyPairManager();
        }
        return instance;
    }

    public synchronized KeyPair getKeyPair(Context context) throws ASDKException {
        if (storage == null) {
            storage = new SecureStorage("sdk_rsakeypair", context);
        }
        KeyPair keyPair;
        try {
            keyPair = storage.getDefaultKeyPair();
        } catch (SDKSystemException missing) {
            keyPair = null;
        }
        if (keyPair == null) {
            storage.createKeyPair(context, storage.getKeyAlias());
            keyPair = storage.getDefaultKeyPair();
        }
        return keyPair;
    }

    public PublicKey getPublicKey(Context context) throws ASDKException {
        return getKeyPair(context).getPublic();
    }

    public PrivateKey getPrivateKey(Context context) throws ASDKException {
        return getKeyPair(context).getPrivate();
    }
}
