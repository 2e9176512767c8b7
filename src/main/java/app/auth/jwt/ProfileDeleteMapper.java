/*
 * Keeps one RSA key pair for the process in a SecureStorage preferences file named
 * "sdk_rsakeykpair". generateKeyPair makes a pair with the default RSA provider and stores both
 * encoded keys, encrypted, under "PUBK" and "PRK". getPublicKey rebuilds the public key from
 * "PUBK", or generates and stores a new pair on first use. The storage is created on first need
 * and then reused.
 */
package app.auth.jwt;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import lombok.SneakyThrows;

/**
 * Keystore manager for RSA Keys
 */
public class ProfileDeleteMapper {
    public static ProfileDeleteMapper instance = null;
    public SecureStorage storage = null;

    /**
     * Synchronized so that two threads calling this for the first time at once still share a
     * single instance.
     */
    public static synchronized ProfileDeleteMapper getInstance() {
        if (null == instance) {
            instance = new ProfileDeleteMapper();
        }
        return instance;
    }

    /**
     * Generates a new pair of keys this will override the RSA keys in the storage
     */
    public KeyPair generateKeyPair(Context context) throws ASDKException, NoSuchAlgorithmException {
        SecureStorage secureStorage = getStorage(context);

        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        KeyPair keyPair = keyGen.genKeyPair();

        // getEncoded on the public key yields the X.509 form that getPublicKey later reads back
        // with X509EncodedKeySpec.
        byte[] pub = keyPair.getPublic().getEncoded();
        byte[] priv = keyPair.getPrivate().getEncoded();

        // putValue AES-encrypts each value and overwrites any earlier pair under the same names.
        secureStorage.putValue("PUBK", pub);
        secureStorage.putValue("PRK", priv);

        return keyPair;
    }

    /**
     * Retrieve the stored public key, generating a new key pair if none is stored
     */
    @SneakyThrows
    public PublicKey getPublicKey(Context context) {
        try {
            // Holding the monitor of this keeps two threads from both finding "PUBK" missing and
            // generating two different pairs.
            synchronized (this) {

                SecureStorage secureStorage = getStorage(context);

                // containsKey only checks that an entry exists. It does not decrypt it or look at
                // "PRK".
                if (secureStorage.containsKey("PUBK")) {
                    // Generate Public Key

                    byte[] pubKey = secureStorage.getValue("PUBK");

                    X509EncodedKeySpec spec = new X509EncodedKeySpec(pubKey);
                    KeyFactory factory = KeyFactory.getInstance("RSA");
                    return factory.generatePublic(spec);

                } else {
                    // No public key generate one
                    KeyPair keyPair = this.generateKeyPair(context);
                    return keyPair.getPublic();
                }
            }
        } catch (Exception ex) {
            // Every failure, checked or not, is wrapped in a plain Exception. @SneakyThrows then
            // throws it without a throws clause.
            throw new Exception(ex);
        }
    }

    /**
     * Provides an instance of a secure storage
     */
    public synchronized SecureStorage getStorage(Context context) throws SDKSystemException, SDKIOException {
        // Created lazily, so the key setup in the SecureStorage constructor runs on the first
        // call, not when the singleton is built.
        if (null == storage) {
            storage = new SecureStorage("sdk_rsakeykpair", context);
        }
        return storage;
    }
}
