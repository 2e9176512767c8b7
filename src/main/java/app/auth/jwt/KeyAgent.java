/*
 * Decodes a peer's Diffie-Hellman public key from text, encodes this device's own public key, and
 * finds or creates the device key pair in secure storage. Decoding and encoding both accept
 * NODE_JS_COMPATIBLE, HEX or BASE64. A decoded key combines the received Y with the fixed prime
 * and generator in DhKeyUtils. encodePublicKey goes through getOrCreateKeyPair, which looks for
 * aliased entries first, then unaliased ones, and otherwise generates, stores and reloads a new
 * pair. keyBitSize maps an AES-CBC algorithm name to its key length.
 */
package app.auth.jwt;

import android.content.Context;
import android.util.Base64;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHPublicKeySpec;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import lombok.SneakyThrows;

/**
 * Encodes/decodes the diffie-hellman keys.
 *
 */

public class KeyAgent {

    /**
     * Set lazily by getInstance. The constructor is public, so other instances can still be
     * created directly.
     */
    public static KeyAgent instance;
    /**
     * Holds the shared SecureStorage that every key lookup in this class goes through.
     */
    public DhKeyManager keyHelper;

    public KeyAgent() {
        this.keyHelper = new DhKeyManager();
    }

    /**
     * Gets instance of KeyAgent.
     *
     * @return  instance of KeyAgent
     */
    public static synchronized KeyAgent getInstance() {
        // Because the method is synchronized, two threads calling it at once still get a single
        // instance.
        if (instance == null) {
            instance = new KeyAgent();
        }
        return instance;
    }

    public DHPublicKey decodeDhPublicKey(String publicKeyString, String keyEncoding)
            throws ASDKException {
        // A null or empty key string is rejected. A null keyEncoding is not checked here and fails
        // on isEmpty with a NullPointerException.
        if ((publicKeyString == null) || publicKeyString.isEmpty()) {
            timber.log.Timber.e("KeyAgent decodeDHPublicKey KeyString is missing");
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT,"Encoded key is needed");
        }

        if (keyEncoding.isEmpty()) {
            timber.log.Timber.e("KeyAgent decodeDHPublicKey keyEncoding is missing");
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT,"Key encoding is needed");
        }

        if (publicKeyString.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT,"Encoded key is needed");
        }
        if (keyEncoding.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT,"Key encoding is needed");
        }

        DHPublicKey key = null;
        try {
            // Reverses encodeKey's NODE_JS_COMPATIBLE form: Base64 to bytes, bytes to hex, then
            // the hex parsed as a non-negative BigInteger. The bytes 80 FF therefore give Y =
            // 33023 with no sign issue.
            if ("NODE_JS_COMPATIBLE".equals(keyEncoding)) {
                KeyFactory keyFactory = KeyFactory.getInstance("DH");
                DHPublicKeySpec pubSpec = new DHPublicKeySpec(
                        new BigInteger(DhKeyUtils.toHex(Base64.decode(publicKeyString, Base64.NO_WRAP)), 16),
                        DhKeyUtils.prime, DhKeyUtils.generator);
                key = (DHPublicKey) keyFactory.generatePublic(pubSpec);
            } else if ("HEX".equals(keyEncoding)) {
                KeyFactory keyFactory = KeyFactory.getInstance("DH");
                // The hex string is parsed directly. Input that is not valid hex raises
                // NumberFormatException from BigInteger, which the catch blocks below do not map.
                DHPublicKeySpec pubSpec = new DHPublicKeySpec(new BigInteger(publicKeyString, 16), DhKeyUtils.prime, DhKeyUtils.generator);
                key = (DHPublicKey) keyFactory.generatePublic(pubSpec);
            } else if ("BASE64".equals(keyEncoding)) {
                key = DhKeyUtils.publicKeyFromBase64(publicKeyString);
            } else {
                // UnsupportedOperationException is unchecked, so it passes through the catch
                // blocks below without being mapped.
                throw new UnsupportedOperationException("Invalid Key Encoding:" + keyEncoding + ", should be NODE_JS_COMPATIBLE|HEX|BASE64");
            }
        } catch (final NoSuchAlgorithmException e) {
            // Missing DH support maps to UN_SUPPORTED_OPERATION, while a Y the key factory rejects
            // maps to INVALID_ARGUMENTS.
            timber.log.Timber.e("decodeDHPublicKey exception : %s", e.getMessage());
            throw ExceptionMapper.getInstance().systemError(ErrorCode.UN_SUPPORTED_OPERATION,e.getMessage());
        } catch (final InvalidKeySpecException e) {
            timber.log.Timber.e("decodeDHPublicKey exception : %s", e.getMessage());
            throw ExceptionMapper.getInstance().systemError(ErrorCode.INVALID_ARGUMENTS,e.getMessage());
        }

        timber.log.Timber.d("KeyAgent decodeDHPublicKey %s", key.toString());
        return key;
    }

    /**
     * Encodes this device's diffie-hellman public key.
     *
     * @param keyEncoding - Key
     * Encoding(NODE_JS_COMPATIBLE|HEX|BASE64)
     * @return encoded diffie-hellman public key
     * @throws ASDKException ASDKException
     */

    public String encodePublicKey(String keyEncoding)
            throws ASDKException {
        if (keyEncoding.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT,"Key encoding is needed");
        }

        // Uses the process-wide context from AsdkContextProvider. If that context is null,
        // getOrCreateKeyPair throws MISSING_APPLICATION_CONTEXT.
        KeyPair kp = getOrCreateKeyPair(AsdkContextProvider.context);
        try {
            return keyHelper.encodeKey((DHPublicKey) kp.getPublic(), keyEncoding);
        } catch (ClassCastException ex) {
            // A public key that is not a DHPublicKey is reported as an unsupported operation
            // instead of escaping as a ClassCastException.
            throw ExceptionMapper.getInstance().systemError(ErrorCode.UN_SUPPORTED_OPERATION, "Public Key is not of type Diffie-Hellman");
        }
    }


    //region Diffie-Hellman Key Helper
    /**
     * Gets a decoded key pair for this user.
     *
     * @param context for android storing
     * @return loaded/created key pair
     */
    @SneakyThrows
    public KeyPair getOrCreateKeyPair(Context context) {
        // @SneakyThrows lets the checked ASDKException thrown here, and by getStorage or
        // loadKeyPair, escape even though the method declares no exceptions.
        if (context == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_APPLICATION_CONTEXT,"Context is needed");
        }
        SecureStorage secureStorage = keyHelper.getStorage(context);
        // Aliased entries take priority. Both the alias-prefixed PUBK and PRK must exist;
        // otherwise the unaliased pair is tried next.
        if (secureStorage.containsKey(secureStorage.getKeyAlias() + "PUBK") &&
                secureStorage.containsKey(secureStorage.getKeyAlias() + "PRK")) {
            // The storage may be missing its context, so the context is restored before any read
            // or write. The same step repeats in each branch.
            if (secureStorage.context == null) {
                secureStorage.context = context;
            }
            final String keyAlias = secureStorage.getKeyAlias();
            timber.log.Timber.v("reading existing custom keys from secure storage...");
            final byte[] dhPrK = secureStorage.getAliasedValue("PRK", keyAlias);
            final byte[] dhPubK = secureStorage.getAliasedValue("PUBK", keyAlias);
            PrivateKey prK;
            PublicKey pubK;
            try {
                prK = DhKeyUtils.decodePrivateKey(dhPrK);
                pubK = DhKeyUtils.decodePublicKey(dhPubK);
                timber.log.Timber.v(keyAlias + " PubK:\n" + DhKeyUtils.toPemPublic(pubK));
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                ExceptionMapper.getInstance();
                throw new SDKSystemException(e, "Bad key decoded");
            }
            return new KeyPair(pubK, prK);
        }

        KeyPair keyPair;
        // The stored pair is reused only when both unaliased entries exist. If just one exists, a
        // new pair is generated and both entries are overwritten.
        if (secureStorage.containsKey("PUBK") && secureStorage.containsKey("PRK")) {
            if (secureStorage.context == null) {
                secureStorage.context = context;
            }
            keyPair = keyHelper.loadKeyPair(secureStorage);
        } else {
            if (secureStorage.context == null) {
                secureStorage.context = context;
            }
            try {
                KeyPair generated = DhKeyUtils.generateKeyPair();
                timber.log.Timber.v("PubK:" + DhKeyUtils.toPemPublic(generated.getPublic()));
                timber.log.Timber.v("saving default keys to secure storage...");
                // Keys are stored in their getEncoded byte form and then read back through
                // loadKeyPair below.
                secureStorage.putValue("PUBK", generated.getPublic().getEncoded());
                secureStorage.putValue("PRK", generated.getPrivate().getEncoded());
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
                ExceptionMapper.getInstance();
                throw new SDKSystemException(e, "Bad generation of DiffieHellman keypair");
            }
            // The returned pair is decoded from the persisted bytes rather than being the
            // in-memory generated objects.
            keyPair = keyHelper.loadKeyPair(secureStorage);
        }
        return keyPair;
    }

    /**
     * Gets the number of bits used for encryption for the specified algorithm.
     *
     * @param algo The algorithm to determine the key size from
     * @return number of bits
     */
    public int keyBitSize(final String algo) throws ASDKException {
        // Matching is case-insensitive, so "AES-256-CBC" gives 256. Other modes or sizes throw
        // UN_SUPPORTED_OPERATION, and a null name fails on isEmpty.
        if (algo.isEmpty()) {
            timber.log.Timber.e("KeyAgent keyBitSizeByAlgo: algorithm is missing");
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT,"Algorithm is needed");
        }
        if (algo.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT,"Algorithm is needed");
        }
        int size;
        if ("aes-256-cbc".equalsIgnoreCase(algo)) {
            size = 256;
        } else if ("aes-192-cbc".equalsIgnoreCase(algo)) {
            size = 192;
        } else if ("aes-128-cbc".equalsIgnoreCase(algo)) {
            size = 128;
        } else {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.UN_SUPPORTED_OPERATION,"Algorithm " + algo + " not supported");
        }
        return size;
    }
    //endregion

}
