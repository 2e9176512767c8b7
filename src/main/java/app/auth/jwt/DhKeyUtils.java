package app.auth.jwt;

import android.util.Base64;

import java.math.BigInteger;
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
import java.util.Arrays;

import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

/**
 * Diffie-Hellman key helpers shared by KeyAgent, DhKeyManager and the device-attribute
 * encryption: the fixed group (the 2048-bit MODP group 14 of RFC 3526, generator 2), key
 * generation, encoded-key decoding, PEM output and base64url decoding of JWT parts.
 */
public final class DhKeyUtils {

    public static final BigInteger prime = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD1"
            + "29024E088A67CC74020BBEA63B139B22514A08798E3404DD"
            + "EF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245"
            + "E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED"
            + "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3D"
            + "C2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F"
            + "83655D23DCA3AD961C62F356208552BB9ED529077096966D"
            + "670C354E4ABC9804F1746C08CA18217C32905E462E36CE3B"
            + "E39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9"
            + "DE2BCBF6955817183995497CEA956AE515D2261898FA0510"
            + "15728E5A8AACAA68FFFFFFFFFFFFFFFF", 16);
    public static final BigInteger generator = BigInteger.valueOf(2);

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private DhKeyUtils() {
    }

    /** A new key pair in the fixed group. */
    public static KeyPair generateKeyPair() throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("DH");
        generator.initialize(new DHParameterSpec(prime, DhKeyUtils.generator));
        return generator.generateKeyPair();
    }

    /** A private key from its PKCS#8 encoding (as stored by KeyAgent). */
    public static PrivateKey decodePrivateKey(byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance("DH").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    /** A public key from its X.509 encoding (as stored by KeyAgent). */
    public static PublicKey decodePublicKey(byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance("DH").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /** A public key whose value Y is given as the Base64 of its two's-complement bytes. */
    public static DHPublicKey publicKeyFromBase64(String value) throws NoSuchAlgorithmException, InvalidKeySpecException {
        BigInteger y = new BigInteger(Base64.decode(value, Base64.NO_WRAP));
        return (DHPublicKey) KeyFactory.getInstance("DH").generatePublic(new DHPublicKeySpec(y, prime, generator));
    }

    /** The key's X.509 encoding as a PEM "PUBLIC KEY" block. */
    public static String toPemPublic(PublicKey key) {
        String body = Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP);
        StringBuilder pem = new StringBuilder("-----BEGIN PUBLIC KEY-----\n");
        for (int i = 0; i < body.length(); i += 64) {
            pem.append(body, i, Math.min(body.length(), i + 64)).append('\n');
        }
        return pem.append("-----END PUBLIC KEY-----").toString();
    }

    /** Lower-case hex, two characters a byte. */
    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = HEX[bytes[i] & 0xF];
        }
        return new String(out);
    }

    /** The first bits/8 bytes of the secret (e.g. 32 bytes for a 256-bit AES key). */
    public static byte[] truncateToBits(byte[] secret, int bits) {
        return Arrays.copyOf(secret, bits / 8);
    }

    /** Decodes a base64url part (padding optional), as found in a JWT. */
    public static byte[] base64UrlDecode(String value) {
        return Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
