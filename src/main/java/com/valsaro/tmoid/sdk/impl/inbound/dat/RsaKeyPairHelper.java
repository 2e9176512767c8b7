/*
 * Provides a device RSA key pair kept in a SecureStorage named "sdk_rsakeykpair", and creates and
 * saves a new pair when the requested key is absent. The getters open that storage and read the
 * encoded key under "PRK" or "PUBK", then rebuild it with KeyFactory. If the entry is missing,
 * they call generateNewDeviceKeys instead, which writes both entries. The public getters log
 * checked crypto and storage exceptions and rethrow them wrapped in CryptoException.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import app.log2.AppLogger;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorageException;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaKeyPairHelper {
    // --- RSA PKI KeysPair items
    SecureStorage getSecureStorage(Context context) throws SecureStorageException {
        // A new SecureStorage object is built on each call, and every method opens it under the
        // same store name.
        return new SecureStorage("sdk_rsakeykpair", context);
    }

    /**
     * generate new keys pairs, save them in secure storage and return them
     */
    KeyPair generateNewDeviceKeys(Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, SecureStorageException {
        SecureStorage ss = getSecureStorage(context);
        AppLogger.logInfo("no keys found, generating RSA keys");
        // No initialize call is made, so the key size comes from the provider's default.
        KeyPair kp = KeyPairGenerator.getInstance("RSA").genKeyPair();
        AppLogger.logDetail("PubK:" + CryptoUtils.puKToPem(kp.getPublic()));
        AppLogger.logDetail("saving keys to secure storage...");
        // RSA public keys encode as X.509 SubjectPublicKeyInfo and private keys as PKCS#8, which
        // are the formats decodePubK and decodePrK read back. Both entries are written, so
        // regenerating replaces the private key as well as the public one.
        ss.write("PUBK", kp.getPublic().getEncoded());
        ss.write("PRK", kp.getPrivate().getEncoded());
        return kp;
    }

    PrivateKey decodePrK(byte[] prK) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PKCS8EncodedKeySpec ks = new PKCS8EncodedKeySpec(prK);
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(ks);
        AppLogger.logDetail("PRK.algo:" + key.getAlgorithm());
        AppLogger.logDetail("PRK.format:" + key.getFormat());
        return key;
    }

    /**
     * get the stored private key. If no key is found, generate the pair and store them first, then return it
     */
    public PrivateKey getDevicePrivatekKey(Context context) throws CryptoException {
        try {
            SecureStorage ss = getSecureStorage(context);
            // Only "PRK" is checked here; if it is absent a whole new pair is generated, which
            // overwrites any stored "PUBK".
            if (ss.hasValueForKey("PRK")) {
                byte[] prK = ss.read("PRK");
                // Bytes that are not a PKCS#8 RSA key make decodePrK throw
                // InvalidKeySpecException, which the catch below turns into a CryptoException; no
                // new keys are generated in that case.
                return decodePrK(prK);
            } else {
                KeyPair kp = generateNewDeviceKeys(context);
                return kp.getPrivate();
            }
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | SecureStorageException | InvalidKeySpecException e) {
            AppLogger.logError(e, "while generating RSA key");
            throw new CryptoException(e);
        }
    }

    public PublicKey decodePubK(byte[] pubK) throws NoSuchAlgorithmException, InvalidKeySpecException {
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(pubK);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec);
        AppLogger.logDetail("PUBK.algo:" + key.getAlgorithm());
        AppLogger.logDetail("PUBK.format:" + key.getFormat());
        AppLogger.logDetail("PUBK.encoded HEX:" + CryptoUtils.bytesToHexString(key.getEncoded()));
        return key;
    }

    /**
     * get the stored public key. If no key is found, generate the pair and store them first, then return the puK
     */
    public PublicKey getDevicePublickKey(Context context) throws CryptoException {
        // Behaves like the two-argument form with forceNewKeys false, reusing the stored public
        // key when there is one.
        return getDevicePublickKey(false, context);
    }

    /**
     * get the stored public key. If no key is found, or new keys are forced, generate the pair and store them first,
     * then return the puK
     */
    public PublicKey getDevicePublickKey(boolean forceNewKeys, Context context) throws CryptoException {
        try {
            RsaKeyPairHelper helper = new RsaKeyPairHelper();
            SecureStorage ss = helper.getSecureStorage(context);
            // With forceNewKeys true the stored key is ignored and a new pair replaces both
            // entries, so a private key fetched earlier no longer matches what
            // getDevicePrivatekKey returns afterwards.
            if (!forceNewKeys && ss.hasValueForKey("PUBK")) {
                byte[] pubK = ss.read("PUBK");
                return decodePubK(pubK);
            } else {
                KeyPair kp = helper.generateNewDeviceKeys(context);
                return kp.getPublic();
            }
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | SecureStorageException | InvalidKeySpecException e) {
            AppLogger.logWarning(e, "while generating RSA key");
            throw new CryptoException(e);
        }
    }
}
