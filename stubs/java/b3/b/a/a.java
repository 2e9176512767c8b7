// Stand-in for JNCryptor 1.2.0 (org.cryptonode.jncryptor, served and in the pom) under its shrunk names b3.b.a.*: AES256Ciphertext (b3.b.a.a, package-private in the served jar): the RNCryptor v3 layout version, options, salts, IV, ciphertext, then the HMAC g; a() = the bytes the HMAC covers, b() = those bytes followed by g.
package b3.b.a;

import java.io.ByteArrayOutputStream;

public abstract class a {
    private final byte options;
    private final byte[] encryptionSalt;
    private final byte[] hmacSalt;
    private final byte[] iv;
    private final byte[] ciphertext;
    /** The HMAC-SHA256 over a(); set by the caller before b(). */
    public byte[] g;

    protected a(byte[] encryptionSalt, byte[] hmacSalt, byte[] iv, byte[] ciphertext) {
        this.options = 1;
        this.encryptionSalt = encryptionSalt;
        this.hmacSalt = hmacSalt;
        this.iv = iv;
        this.ciphertext = ciphertext;
    }

    abstract int c();

    /** dataToHMAC: version, options, encryption salt, HMAC salt, IV, ciphertext. */
    public byte[] a() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(c());
        out.write(options);
        out.write(encryptionSalt, 0, encryptionSalt.length);
        out.write(hmacSalt, 0, hmacSalt.length);
        out.write(iv, 0, iv.length);
        out.write(ciphertext, 0, ciphertext.length);
        return out.toByteArray();
    }

    /** rawData: a() followed by the HMAC. */
    public byte[] b() {
        byte[] head = a();
        byte[] mac = g == null ? new byte[0] : g;
        byte[] raw = new byte[head.length + mac.length];
        System.arraycopy(head, 0, raw, 0, head.length);
        System.arraycopy(mac, 0, raw, head.length, mac.length);
        return raw;
    }
}
