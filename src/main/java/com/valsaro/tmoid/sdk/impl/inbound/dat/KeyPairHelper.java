/*
 * Manages the device's Diffie-Hellman MODP group 14 key pair and converts DH keys to and from
 * three wire encodings: NODE_JS_COMPATIBLE, HEX and BASE64. Device keys live in the SecureStorage
 * returned by getSecureStorage, under the entries PUBK and PRK. Each getter reads its entry when
 * present; otherwise it calls generateNewDeviceKeys, which creates a pair and writes both entries,
 * so a later call returns the stored key. On the way in, NODE_JS_COMPATIBLE and HEX carry only the
 * key's Y or X value, which is rebuilt against the fixed group 14 prime and generator, while
 * BASE64 decoding is delegated to CryptoUtils. keyBitSizeByAlgo maps an AES-CBC cipher name to its
 * key length.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import app.log2.AppLogger;

import android.content.Context;
import android.util.Base64;

import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoException;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.CryptoUtils;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorageException;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHPrivateKeySpec;
import javax.crypto.spec.DHPublicKeySpec;

public class KeyPairHelper {


    /**
     * Opens a new SecureStorage handle on every call; every key entry of this class uses the same
     * storage name, so all callers see the same PUBK and PRK.
     */
    public SecureStorage getSecureStorage(final Context context) throws SecureStorageException {
        return new SecureStorage("sdk_dhkeypair", context);
    }

    /**
     * Creates a fresh pair and overwrites both stored entries, whatever was stored before. Storage
     * is opened before generation, so a storage failure throws before any key is made.
     */
    public KeyPair generateNewDeviceKeys(Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, SecureStorageException {
        SecureStorage storage = getSecureStorage(context);
        AppLogger.info("no keys found, generating MODP14 DiffieHelman keys");

        KeyPair keyPair = CryptoUtils.generateDiffieHellmanModP14Keypair();
        AppLogger.debug("PubK:" + CryptoUtils.puKToPem(keyPair.getPublic()));
        AppLogger.debug("saving keys to secure storage...");
        // Stores the provider's standard encoded forms, which the getters later pass to
        // CryptoUtils.decodePubK and decodePrK.
        storage.write("PUBK", keyPair.getPublic().getEncoded());
        storage.write("PRK", keyPair.getPrivate().getEncoded());
        return keyPair;

    }

    // get device private key or generate a new keyPair if no keys are found on keystore
    public PrivateKey getDevicePrivatekKey(Context context) throws CryptoException {
        try {
            SecureStorage storage = getSecureStorage(context);
            PrivateKey privateKey= null;
            // When PRK is absent, a whole new pair is generated and PUBK is replaced too, so a
            // public key read earlier no longer matches.
            if (storage.hasValueForKey("PRK")) {
                privateKey = CryptoUtils.decodePrK(storage.read("PRK"));
            } else {
                KeyPair keys = generateNewDeviceKeys(context);
                privateKey = keys.getPrivate();
            }
            return privateKey;

        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | SecureStorageException | InvalidKeySpecException e) {
            AppLogger.error(e, "while generating DiffieHellman MODP14 key");
            throw new CryptoException(e);
        }
    }

    /**
     * Create DiffieHellman public Key from server pubK
     * @param GAString encoded public value
     * @param encoding Encoding
     * @return Diffie hellmal public Key
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    public DHPublicKey decodeDHPublicKey(String GAString, String encoding) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // NODE_JS_COMPATIBLE: the Base64 text is decoded to bytes and parsed through its hex form
        // as an unsigned big-endian number, so a leading byte of 0x80 or more still gives a
        // positive Y. The group 14 prime and generator are supplied here because the wire form
        // carries only Y.
        if ("NODE_JS_COMPATIBLE".equals(encoding)) {
            KeyFactory factory = KeyFactory.getInstance("DH");
            byte[] decodeBase64 = Base64.decode(GAString, Base64.NO_WRAP);
            String hexStr = CryptoUtils.bytesToHexString(decodeBase64);
            BigInteger y = new BigInteger(hexStr, 16);
            DHPublicKeySpec dhSpec = new DHPublicKeySpec(y,
                    CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G);
            return (DHPublicKey) factory.generatePublic(dhSpec);
        } else if ("HEX".equals(encoding)) {
            // HEX: the string is parsed directly as base-16 Y. An empty or non-hex string makes
            // BigInteger throw NumberFormatException, which is not among the declared exceptions.
            KeyFactory factory = KeyFactory.getInstance("DH");
            BigInteger y = new BigInteger(GAString, 16);
            DHPublicKeySpec dhSpec = new DHPublicKeySpec(y,
                    CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G);
            return (DHPublicKey) factory.generatePublic(dhSpec);
        } else if ("BASE64".equals(encoding)) {
            // BASE64 decoding is left entirely to CryptoUtils.decodeServerPuk.
            return  CryptoUtils.decodeServerPuk(GAString);
        } else {
            // Encoding names are compared case-sensitively, and a null encoding also ends up here.
            throw new UnsupportedOperationException("Invalid Key Encoding:" + encoding
                    + ", should be NODE_JS_COMPATIBLE|HEX|BASE64");
        }
    }

    /**
     * Shorthand that keeps the stored public key when one exists.
     */
    public PublicKey getDevicePublickKey(Context context) throws CryptoException {
        return getDevicePublickKey(false, context);
    }

    /**
     * Get DiffieHellman pub key
     * @param forceCreate generate a new key pair even if one is stored
     * @param context context used to open the secure storage
     * @return the device public key
     * @throws CryptoException if the key cannot be read or generated
     */
    public PublicKey getDevicePublickKey(boolean forceCreate, Context context) throws CryptoException {
        // A new KeyPairHelper, not this instance, opens storage and generates keys. With
        // forceCreate true, both entries are replaced on every call, and any private key read
        // earlier stops matching.
        try {
            KeyPairHelper keyPairHelper = new KeyPairHelper();
            SecureStorage storage = keyPairHelper.getSecureStorage(context);
            PublicKey publicKey= null;
            if (!forceCreate && storage.hasValueForKey("PUBK")) {
                publicKey = CryptoUtils.decodePubK(storage.read("PUBK"));
            } else {
                KeyPair keys = keyPairHelper.generateNewDeviceKeys(context);
                publicKey = keys.getPublic();
            }
            return publicKey;
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | SecureStorageException | InvalidKeySpecException | IllegalArgumentException | ProviderException e) {
            AppLogger.warn("e, while generating DiffieHellman MODP14 key");
            throw new CryptoException(e);
        }
    }

    /**
     * Returns Y in hex, padded to an even number of digits so it splits into whole bytes. For Y =
     * 0xABC, toString(16) gives "abc", which becomes "0abc", the bytes 0x0A 0xBC.
     * BigInteger.toString emits no leading zeros, so the padding adds at most one digit.
     */
    private String yHexValue(DHPublicKey dhpk) {
        String yHexValue = dhpk.getY().toString(16);
        if (yHexValue.length() % 2 != 0) {
            AppLogger.info("got public key with the first byte < 16");
            yHexValue = "0" + yHexValue;
        }
        return yHexValue;
    }

    /**
     * Encode public key for the protocol
     * @param dhpk Diffie hellman Pub key
     * @param encoding Encoding to use
     * @return Encoded value
     */
    public String encodeDHPublicKey(DHPublicKey dhpk, String encoding) {
        // Emits Y as minimal unsigned big-endian bytes in Base64, the inverse of the matching
        // branch in decodeDHPublicKey.
        if ("NODE_JS_COMPATIBLE".equals(encoding)) {
            return Base64.encodeToString(CryptoUtils.hexStringToByteArray(yHexValue(dhpk)), Base64.NO_WRAP);
        } else if ("HEX".equals(encoding)) {
            return yHexValue(dhpk);
        } else if ("BASE64".equals(encoding)) {
            // BigInteger.toByteArray is two's complement, so a Y whose top bit is set gains an
            // extra leading zero byte. For example, Y = 0x80 gives 0x00 0x80 here but only 0x80 in
            // the NODE_JS_COMPATIBLE form.
            return Base64.encodeToString(dhpk.getY().toByteArray(), Base64.NO_WRAP);
        } else {
            throw new UnsupportedOperationException("Invalid Key Encoding:" + encoding
                    + ", should be NODE_JS_COMPATIBLE|HEX|BASE64");
        }
    }

    /**
     * Key bit size by algorithm
     * @param algoName AES CBC algorithm name
     * @return key size in bits
     */
    public int keyBitSizeByAlgo(String algoName) {
        // Matching ignores case, so "AES-128-CBC" returns 128; any other name, including null,
        // throws UnsupportedOperationException.
        if ("aes-256-cbc".equalsIgnoreCase(algoName)) {
            return 256;
        } else if ("aes-192-cbc".equalsIgnoreCase(algoName)) {
            return 192;
        } else if ("aes-128-cbc".equalsIgnoreCase(algoName)) {
            return 128;
        }
        throw new UnsupportedOperationException("Algorithm " + algoName + " not supported");
    }


    /**
     * Applies the same even-length padding as yHexValue to the private value X.
     */
    private static String xHexValue(DHPrivateKey  dbpk) {
        String yHexValue = dbpk.getX().toString(16);
        if (yHexValue.length() % 2 != 0) {
            AppLogger.info("got private key with the first byte < 16");
            yHexValue = "0" + yHexValue;
        }
        return yHexValue;
    }

    public static  String encodeDHPrivateKey(DHPrivateKey dhPrivateKey, String encoding){

        if ("NODE_JS_COMPATIBLE".equals(encoding)) {
            byte[] bytes = CryptoUtils.hexStringToByteArray(xHexValue(dhPrivateKey));
            // Base64.DEFAULT is zero, so these flags equal NO_WRAP alone, and the result matches
            // encodeToString with NO_WRAP.
            return new String(Base64.encode(bytes, Base64.DEFAULT | Base64.NO_WRAP));
        } else if ("HEX".equals(encoding)) {
            return xHexValue(dhPrivateKey);
        } else if ("BASE64".equals(encoding)) {
            // Two's-complement bytes, so an X with its top bit set gains a leading zero byte, as
            // in the public BASE64 branch.
            return Base64.encodeToString(dhPrivateKey.getX().toByteArray(), Base64.NO_WRAP);
        } else {
            throw new UnsupportedOperationException("Invalid Key Encoding:" + encoding
                    + ", should be NODE_JS_COMPATIBLE|HEX|BASE64");
        }

    }

    /**
     * Mirrors decodeDHPublicKey for the private value X. NODE_JS_COMPATIBLE and HEX rebuild the
     * key against the group 14 parameters, and BASE64 is handled by CryptoUtils.decodeServerPrk.
     */
    public static DHPrivateKey decodeDHPrivateKey(String XString, String encoding) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if ("NODE_JS_COMPATIBLE".equals(encoding)) {
            KeyFactory factory = KeyFactory.getInstance("DH");
            byte[] decodeBase64 = Base64.decode(XString, Base64.NO_WRAP);
            String hexStr = CryptoUtils.bytesToHexString(decodeBase64);
            BigInteger x = new BigInteger(hexStr, 16);
            DHPrivateKeySpec dhSpec = new DHPrivateKeySpec(x,
                    CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G);
            return (DHPrivateKey) factory.generatePrivate(dhSpec);
        } else if ("HEX".equals(encoding)) {
            KeyFactory factory = KeyFactory.getInstance("DH");
            BigInteger y = new BigInteger(XString, 16);
            DHPrivateKeySpec dhSpec = new DHPrivateKeySpec(y,
                    CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G);
            return (DHPrivateKey) factory.generatePrivate(dhSpec);
        } else if ("BASE64".equals(encoding)) {
            return CryptoUtils.decodeServerPrk(XString);
        } else {
            throw new UnsupportedOperationException("Invalid Key Encoding:" + encoding
                    + ", should be NODE_JS_COMPATIBLE|HEX|BASE64");
        }
    }

}
