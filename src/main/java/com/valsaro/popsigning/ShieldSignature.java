/*
 * Hashes a string with a chosen SHA algorithm and returns the digest either as fixed-width
 * lowercase hex or as URL-safe Base64 without padding. Both methods treat a null message as empty,
 * hash its UTF-8 bytes, and wrap any failure, such as an algorithm the provider lacks, in a plain
 * Exception whose cause is the original.
 */
package com.valsaro.popsigning;

import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

public class ShieldSignature {



    public enum HashAlgorithm {
        SHA1("SHA-1", 160),
        SHA256("SHA-256", 256),
        SHA384("SHA-384", 384),
        SHA512("SHA-512", 512);

        private final String algorithmName;
        private final int digestSize;

        private HashAlgorithm(final String name, final int digestSize) {
            this.algorithmName = name;
            this.digestSize = digestSize;
        }


        /**
         * Size in bits; getHash divides it by 4 to get the hex width, so SHA-256 gives 64 digits.
         */
        public final int getDigestSize() {
            return this.digestSize;
        }

        public final String getName() {
            return this.algorithmName;
        }
    }

    public ShieldSignature() {

    }


    public static String getHash(ShieldSignature.HashAlgorithm algorithm, String message) throws Exception{
        try {
            if(message == null) {
                message = "";
            }
            // The width padding matters because BigInteger drops leading zeros: a SHA-1 digest
            // starting with byte 0x00 would print as 38 digits, and %040x restores all 40.
            String algoCasted = algorithm.getName();
            MessageDigest shaObj = MessageDigest.getInstance(algoCasted);
            byte[] digest = shaObj.digest(message.getBytes("UTF-8"));
            // Zero-padded hex, two characters per digest byte
            String asHex = String.format("%0"+ (algorithm.getDigestSize() / 4) +"x", new BigInteger(1, digest));
            return asHex;
        } catch (Exception exception) {
            throw new Exception(exception);
        }
    }



    public static String getHashWithBase64(ShieldSignature.HashAlgorithm algorithm, String message) throws Exception {
           try {
               if (message == null) {
                   message = "";
               }
               String algoCasted = algorithm.getName();
               MessageDigest shaObj = MessageDigest.getInstance(algoCasted);
               byte[] digest = shaObj.digest(message.getBytes("UTF-8"));

               // 0x08 is Base64.URL_SAFE, so '-' and '_' replace '+' and '/'. 0x02 is NO_WRAP, so no
               // line breaks are added (SHA-512's 88 characters would break after 76). '=' padding
               // is kept.
               byte[] hashed = Base64.encode(digest, 0x08 | 0x02);


               // For SHA-256 the 32 bytes encode to 44 characters ending in one '='. Keeping
               // ceil(4n/3) characters leaves 43 unpadded characters.
               hashed = Arrays.copyOf(hashed, (digest.length * 4 + 2) / 3);

               // For SHA-1 the 20 bytes encode to 28 characters with one '=', cut to (80 + 2) / 3
               // = 27; for SHA-512 the 64 bytes encode to 88 with two '=', cut to 86.
               String output = new String(hashed, "UTF-8");

               return output;
           } catch (Exception exception) {
               throw new Exception(exception);
           }

    }

}
