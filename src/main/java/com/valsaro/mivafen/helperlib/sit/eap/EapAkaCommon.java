package com.valsaro.mivafen.helperlib.sit.eap;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.auth.sim.SdkUtil;

/**
 * EAP-AKA key derivation and message authentication (RFC 4187, sections 7 and 10.15): the master
 * key from the identity and the SIM's IK and CK, the FIPS 186-2 pseudo-random function that expands
 * it into K_encr, K_aut, MSK and EMSK, and the HMAC-SHA1-128 of AT_MAC.
 */
public final class EapAkaCommon {
    private static final int AT_MAC = 11;
    private static final int MAC_LENGTH = 16;

    private EapAkaCommon() {
    }

    /** MK = SHA1(Identity | IK | CK), over the first identityLength bytes of the identity. */
    public static byte[] eapAkaDeriveMk(byte[] identity, int identityLength, byte[] ik, byte[] ck) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(identity, 0, identityLength);
            sha1.update(ik);
            sha1.update(ck);
            return sha1.digest();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fills K_encr (16 bytes), K_aut (16), MSK (64) and EMSK (64), in that order, from the output of
     * the FIPS 186-2 (change notice 1) generator seeded with MK.
     */
    public static void eapAkaDeriveKeys(byte[] mk, byte[] kEncr, byte[] kAut, byte[] msk, byte[] emsk) {
        byte[] out = prf(mk, kEncr.length + kAut.length + msk.length + emsk.length);
        int offset = 0;
        for (byte[] target : new byte[][]{kEncr, kAut, msk, emsk}) {
            System.arraycopy(out, offset, target, 0, target.length);
            offset += target.length;
        }
    }

    /**
     * 1 when the server's MAC matches the request. Both come as the server sends them: the EAP
     * packet base64 encoded and the MAC in hex; the MAC is computed over the packet with the AT_MAC
     * value zeroed.
     */
    public static int eapAkaVerifyMac(byte[] kAut, byte[] eapRequest, int length, byte[] serverMac) {
        byte[] packet;
        try {
            packet = Base64.decode(new String(eapRequest, 0, length, java.nio.charset.StandardCharsets.UTF_8), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return 0;
        }
        byte[] expected = SdkUtil.hexStringToBytes(new String(serverMac, java.nio.charset.StandardCharsets.UTF_8));
        int macOffset = findMacValue(packet);
        if (macOffset < 0) {
            return 0;
        }
        Arrays.fill(packet, macOffset, macOffset + MAC_LENGTH, (byte) 0);
        return MessageDigest.isEqual(hmac(kAut, packet, packet.length), expected) ? 1 : 0;
    }

    /**
     * The AT_MAC value of a response packet whose AT_MAC value is still zero: HMAC-SHA1-128 with
     * K_aut over its first length bytes.
     */
    public static byte[] eapAkaAddMac(byte[] kAut, byte[] eapResponse, int length) {
        return hmac(kAut, eapResponse, length);
    }

    private static byte[] hmac(byte[] key, byte[] data, int length) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            mac.update(data, 0, length);
            return Arrays.copyOf(mac.doFinal(), MAC_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // Offset of the 16 MAC bytes in an EAP-AKA packet, or -1 without AT_MAC
    private static int findMacValue(byte[] packet) {
        int offset = 8;
        while (offset + 2 <= packet.length) {
            int size = (packet[offset + 1] & 0xFF) * 4;
            if (size == 0 || offset + size > packet.length) {
                return -1;
            }
            if ((packet[offset] & 0xFF) == AT_MAC && size >= 4 + MAC_LENGTH) {
                return offset + 4;
            }
            offset += size;
        }
        return -1;
    }

    // FIPS 186-2 change notice 1 generator with XSEED = 0: two 160-bit blocks per round
    private static byte[] prf(byte[] seed, int length) {
        byte[] xkey = Arrays.copyOf(seed, 20);
        byte[] out = new byte[length];
        int produced = 0;
        while (produced < length) {
            byte[] w = g(xkey);
            System.arraycopy(w, 0, out, produced, Math.min(20, length - produced));
            produced += 20;
            // XKEY = (1 + XKEY + w) mod 2^160
            int carry = 1;
            for (int i = 19; i >= 0; i--) {
                int sum = (xkey[i] & 0xFF) + (w[i] & 0xFF) + carry;
                xkey[i] = (byte) sum;
                carry = sum >> 8;
            }
        }
        return out;
    }

    // G(t, c): one SHA-1 compression of c padded with zeros to 512 bits, from the standard IV
    private static byte[] g(byte[] c) {
        int[] h = {0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0};
        int[] w = new int[80];
        byte[] block = Arrays.copyOf(c, 64);
        for (int i = 0; i < 16; i++) {
            w[i] = ((block[i * 4] & 0xFF) << 24) | ((block[i * 4 + 1] & 0xFF) << 16)
                    | ((block[i * 4 + 2] & 0xFF) << 8) | (block[i * 4 + 3] & 0xFF);
        }
        for (int i = 16; i < 80; i++) {
            w[i] = Integer.rotateLeft(w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16], 1);
        }
        int a = h[0], b = h[1], cc = h[2], d = h[3], e = h[4];
        for (int i = 0; i < 80; i++) {
            int f;
            int k;
            if (i < 20) {
                f = (b & cc) | (~b & d);
                k = 0x5A827999;
            } else if (i < 40) {
                f = b ^ cc ^ d;
                k = 0x6ED9EBA1;
            } else if (i < 60) {
                f = (b & cc) | (b & d) | (cc & d);
                k = 0x8F1BBCDC;
            } else {
                f = b ^ cc ^ d;
                k = 0xCA62C1D6;
            }
            int temp = Integer.rotateLeft(a, 5) + f + e + k + w[i];
            e = d;
            d = cc;
            cc = Integer.rotateLeft(b, 30);
            b = a;
            a = temp;
        }
        int[] result = {h[0] + a, h[1] + b, h[2] + cc, h[3] + d, h[4] + e};
        byte[] out = new byte[20];
        for (int i = 0; i < 5; i++) {
            out[i * 4] = (byte) (result[i] >>> 24);
            out[i * 4 + 1] = (byte) (result[i] >>> 16);
            out[i * 4 + 2] = (byte) (result[i] >>> 8);
            out[i * 4 + 3] = (byte) result[i];
        }
        return out;
    }
}
