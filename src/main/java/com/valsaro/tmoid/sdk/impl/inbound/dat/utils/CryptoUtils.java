package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPrivateKeySpec;
import javax.crypto.spec.DHPublicKeySpec;

/**
 * Key and encoding helpers of the device authentication token flow: the 2048-bit MODP group 14
 * of RFC 3526 for Diffie-Hellman, hex and PEM encodings, random blobs and JWT reading.
 */
public final class CryptoUtils {

    public static final BigInteger MODP_GROUP14_P = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A0879"
            + "8E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B"
            + "0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA4836"
            + "1C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804"
            + "F1746C08CA18217C32905E462E36CE3BE39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6"
            + "955817183995497CEA956AE515D2261898FA051015728E5A8AACAA68FFFFFFFFFFFFFFFF", 16);

    public static final BigInteger MODP_GROUP14_G = BigInteger.valueOf(2);

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private CryptoUtils() {
    }

    public static KeyPair generateDiffieHellmanModP14Keypair()
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("DH");
        generator.initialize(new DHParameterSpec(MODP_GROUP14_P, MODP_GROUP14_G));
        return generator.generateKeyPair();
    }

    /** @param encoded the X.509 encoding of a stored Diffie-Hellman public key */
    public static PublicKey decodePubK(byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance("DH").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /** @param encoded the PKCS#8 encoding of a stored Diffie-Hellman private key */
    public static PrivateKey decodePrK(byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance("DH").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    /** @param base64 the server's public value y, as a BASE64 big-endian number */
    public static DHPublicKey decodeServerPuk(String base64) throws NoSuchAlgorithmException, InvalidKeySpecException {
        BigInteger y = new BigInteger(1, Base64.decode(base64, Base64.NO_WRAP));
        return (DHPublicKey) KeyFactory.getInstance("DH")
                .generatePublic(new DHPublicKeySpec(y, MODP_GROUP14_P, MODP_GROUP14_G));
    }

    /** @param base64 the private value x, as a BASE64 big-endian number */
    public static DHPrivateKey decodeServerPrk(String base64) throws NoSuchAlgorithmException, InvalidKeySpecException {
        BigInteger x = new BigInteger(1, Base64.decode(base64, Base64.NO_WRAP));
        return (DHPrivateKey) KeyFactory.getInstance("DH")
                .generatePrivate(new DHPrivateKeySpec(x, MODP_GROUP14_P, MODP_GROUP14_G));
    }

    public static String puKToPem(PublicKey publicKey) {
        return "-----BEGIN PUBLIC KEY-----\n"
                + Base64.encodeToString(publicKey.getEncoded(), Base64.DEFAULT)
                + "-----END PUBLIC KEY-----\n";
    }

    public static String bytesToHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /** @param hex an even number of hex digits */
    public static byte[] hexStringToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((Character.digit(hex.charAt(i * 2), 16) << 4)
                    + Character.digit(hex.charAt(i * 2 + 1), 16));
        }
        return bytes;
    }

    public static byte[] generateRandomBlob(int size) {
        byte[] blob = new byte[size];
        new SecureRandom().nextBytes(blob);
        return blob;
    }

    /**
     * A JSON Web Token read without checking its signature: parse() splits it and decodes its
     * header and payload.
     */
    public static class JWT {

        private final String token;
        private String payloadString;

        public JWT(String token) {
            this.token = token;
        }

        /**
         * @throws CryptoException when the token has no three dot-separated parts or a part is not
         *                         BASE64URL
         */
        public void parse() throws CryptoException {
            String[] parts = token == null ? new String[0] : token.split("\\.", -1);
            if (parts.length != 3) {
                throw new CryptoException("not a JWT: expected 3 parts");
            }
            try {
                int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
                Base64.decode(parts[0], flags);
                payloadString = new String(Base64.decode(parts[1], flags), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new CryptoException(e);
            }
        }

        public String getPayloadString() {
            return payloadString;
        }
    }
}
