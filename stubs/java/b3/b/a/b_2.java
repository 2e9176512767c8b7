// Stand-in for JNCryptor 1.2.0 (org.cryptonode.jncryptor, served and in the pom) under its shrunk names b3.b.a.*: AES256JNCryptor (b3.b.a.b_2): f(password, salt) = keyForPassword, b(data, password) = decryptData, handed on to the served class; e(n) = n secure random bytes (the served helper is package-private).
package b3.b.a;

import java.security.SecureRandom;
import javax.crypto.SecretKey;
import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;

public class b_2 extends AES256JNCryptor {
    private static final SecureRandom RANDOM = new SecureRandom();

    public b_2(int iterations) {
        super(iterations);
    }

    /** n bytes from a secure random source (salts and IVs). */
    public static byte[] e(int n) {
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** decryptData: the plaintext of a password-based ciphertext (HMAC checked first). */
    public byte[] b(byte[] ciphertext, char[] password) throws CryptorException {
        return decryptData(ciphertext, password);
    }

    /** The AES key derived from the password and salt (PBKDF2, the cryptor's iterations). */
    public SecretKey f(char[] password, byte[] salt) throws CryptorException {
        return keyForPassword(password, salt);
    }
}
