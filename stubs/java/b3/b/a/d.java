// Stand-in for JNCryptor 1.2.0 (org.cryptonode.jncryptor, served and in the pom) under its shrunk names b3.b.a.*: AES256v3Ciphertext (b3.b.a.d), a password-based ciphertext of format version 3.
package b3.b.a;

public class d extends a {
    public d(byte[] encryptionSalt, byte[] hmacSalt, byte[] iv, byte[] ciphertext) {
        super(encryptionSalt, hmacSalt, iv, ciphertext);
    }

    @Override
    int c() {
        return 3;
    }
}
