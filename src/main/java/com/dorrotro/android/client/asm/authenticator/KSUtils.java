/*
 * Creates and uses keys in the Android KeyStore. generateKeyStoreKeyPair makes a signing key pair
 * under a random UUID alias and returns that alias as the key handle. The other methods take that
 * handle to read its attestation chain, export its public key in raw form, build a Signature for
 * it, or delete it. initSignature must run before signData: the first binds the stored private
 * key, and the second signs and, for EC, turns the DER signature into fixed-width r then s. A
 * separate AES-GCM key, cached in a static field, lets wrapObject and unwrapObject encrypt and
 * decrypt byte arrays.
 */
package com.dorrotro.android.client.asm.authenticator;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.TypeConverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;

public class KSUtils {

  private static final String logTag = KSUtils.class.getSimpleName();  

  /**
   * Marker written as the first byte of every buffer produced by wrapObject, ahead of the IV.
   */
  public static final byte WRAPPED_BUFFER = (byte) 128;
  public static final byte PLAIN_BUFFER = (byte) 129;
  
  /**
   * IV length in bytes that unwrapObject expects right after the marker byte, so ciphertext starts
   * at offset 1 + 12 = 13.
   */
  public static final int GCM_NONCE_LENGTH = 12;
  /**
   * Tag length in bytes; 16 * 8 = 128 is the bit length unwrapObject passes to GCMParameterSpec.
   */
  public static final int GCM_TAG_LENGTH = 16;

  /**
   * Within this class only SecureElement changes behaviour, by asking for a StrongBox-backed key
   * on API 28 and later.
   */
  public enum Storage {
    Software,
    Hardware,
    SecureElement;
  }

  /**
   * Per-algorithm constants used for key generation, signing and export; sizes are in bytes, so
   * generation multiplies the key size by 8, giving 256-bit EC and 2048-bit RSA keys.
   */
  public enum Alg {
    /**
     * Signature size 64 is the raw r then s output that signData builds from 32-byte coordinates.
     */
    EC(new Descriptor()
          .setKeyAlgorithm(KeyProperties.KEY_ALGORITHM_EC)
          .setSignatureAlgorithm("SHA256withECDSA")
          .setKeySize((short)32)
          .setSignatureSize((short)64)
          .setCalId((byte)0x01)),
    RSA(new Descriptor()
          .setKeyAlgorithm(KeyProperties.KEY_ALGORITHM_RSA)
          .setSignatureAlgorithm("SHA256withRSA")
          .setKeySize((short)256)
          .setSignatureSize((short)256)
          .setCalId((byte)0x02));

    private final Descriptor descriptor;

    Alg(Descriptor descriptor) {
      this.descriptor = descriptor;
    }

    short getKeySize() {
      return descriptor.keySize;
    }

    String getSignatureAlgorithm() {
      return descriptor.signatureAlg;
    }

    public byte getCalId() {
      return descriptor.calId;
    }

    public String getKeyAlg() {
      return descriptor.keyAlg;
    }

    public short getSignatureSize() {
      return descriptor.signatureSize;
    }
    
    /**
     * Mutable builder whose setters return this, so each enum constant can configure its
     * descriptor in one chained expression.
     */
    private static class Descriptor {
      String keyAlg;
      String signatureAlg;
      short keySize;
      short signatureSize;
      byte calId;

      Descriptor setKeyAlgorithm(String alg) {
        this.keyAlg = alg;
        return this;
      }

      Descriptor setKeySize(short size) {
        this.keySize = size;
        return this;
      }

      Descriptor setSignatureSize(short size) {
        this.signatureSize = size;
        return this;
      }

      Descriptor setCalId(byte calId) {
        this.calId = calId;
        return this;
      }

      Descriptor setSignatureAlgorithm(String alg) {
        this.signatureAlg = alg;
        return this;
      }
    };

  }

  /**
   * FP and KG both make the generated key require user authentication; FP uses the caller's
   * timeout when it is positive, and KG always uses a 4-second window.
   */
  public enum AkMode {
    KS, FP, KG;
  }

  /**
   * API 30 and later accept either strong biometrics or the device credential within the window;
   * older releases only take a validity duration in seconds.
   */
  private static void applyUserAuthTimeout(KeyGenParameterSpec.Builder builder, int authTimeout) {
    if (Build.VERSION.SDK_INT >= 30) {
      builder.setUserAuthenticationParameters(authTimeout, KeyProperties.AUTH_BIOMETRIC_STRONG | KeyProperties.AUTH_DEVICE_CREDENTIAL);
    } else {
      builder.setUserAuthenticationValidityDurationSeconds(authTimeout);
    }
  }

  @TargetApi(28)
  public static String generateKeyStoreKeyPair(Context context, KsLabel label, AkMode akMode, byte[] challenge) {
    return generateKeyStoreKeyPair(context, label, akMode, challenge, 0);
  }

  /**
   * Returns the new key alias on success, or null if the provider or algorithm is unavailable or
   * the generator is in a bad state. An invalid parameter set instead throws AsmException with
   * USER_NOT_ENROLLED.
   */
  @TargetApi(28)
  public static String generateKeyStoreKeyPair(Context context, KsLabel label, AkMode akMode, byte[] challenge, int authTimeout) {
    String keyAlgorithm = label.getAlg().getKeyAlg();
    Logger.i(logTag, "generateKeyStoreKeyPair for " + keyAlgorithm + " algorithm");

    // The random UUID serves as both the KeyStore alias and the certificate CN, and is the handle
    // the caller stores.
    String keyHandleStr = UUID.randomUUID().toString();

    Calendar start = Calendar.getInstance();
    // Validity starts at the epoch, so the certificate is never treated as not-yet-valid because
    // of clock skew.
    start.setTime(new Date(0));
    Calendar end = Calendar.getInstance();

    boolean expireKeysIn2038 = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.expireKeysIn2038).getAsBoolean();
    
    if (expireKeysIn2038) {
      // Integer.MAX_VALUE seconds expressed in milliseconds, which keeps the end date inside a
      // signed 32-bit seconds range; otherwise the key stays valid for 20 years from now.
      end.setTime(new Date(2147483647000L));
    } else {
      end.add(Calendar.YEAR, 20);
    }

    String keyAlg = null;
    try {
      keyAlg = label.getAlg().getKeyAlg();
      // Below API 23 the generator is always initialised for RSA.
      if (Build.VERSION.SDK_INT < 23) {
        keyAlg = KeyProperties.KEY_ALGORITHM_RSA;
      }
      KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance(keyAlg, "AndroidKeyStore");
      X500Principal x500Principal = new X500Principal(String.format("CN=%s, OU=%s", keyHandleStr, context.getPackageName()));
      if (Build.VERSION.SDK_INT < 23) {
        // Algorithm parameters.
        KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context);
        builder
          .setAlias(keyHandleStr)
          .setSubject(x500Principal)
          .setSerialNumber(BigInteger.ONE)
          .setStartDate(start.getTime())
          .setEndDate(end.getTime());

        if (label.getAlg() == Alg.RSA) {
          // Gives an RSA key of 256 * 8 = 2048 bits with public exponent 65537.
          builder.setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(label.getAlg().getKeySize() * 8, RSAKeyGenParameterSpec.F4));
        }
        builder.setKeyType(keyAlgorithm).setKeySize(label.getAlg().getKeySize() * 8);
        kpGenerator.initialize(builder.build());
      } else {
        // The key is for signing only, so it cannot be used to decrypt or to encrypt.
        KeyGenParameterSpec.Builder builder =
            new KeyGenParameterSpec.Builder(
                keyHandleStr, KeyProperties.PURPOSE_SIGN)
                .setCertificateSubject(x500Principal)
                .setCertificateSerialNumber(BigInteger.ONE)
                .setKeyValidityStart(start.getTime())
                .setKeyValidityEnd(end.getTime());
        switch (label.getAlg()) {
          case EC:
            builder.setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"));
            break;
          case RSA:
            builder.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);
            builder.setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(label.getAlg().getKeySize() * 8, RSAKeyGenParameterSpec.F4));
            break;
          default:
            break;
        }

        // Authentication is required for both FP and KG. FP with a timeout of 0 or less keeps the
        // default, where each use must be authorised separately.
        if (akMode == AkMode.FP || akMode == AkMode.KG) {
          builder.setUserAuthenticationRequired(true);
        }
        if (akMode == AkMode.FP && authTimeout > 0) {
          applyUserAuthTimeout(builder, authTimeout);
        }
        if (akMode == AkMode.KG) {
          applyUserAuthTimeout(builder, 4);
        }
        
        builder.setDigests(KeyProperties.DIGEST_SHA256);

        // Attestation challenges exist from API 24; the codename test also admits preview builds
        // of that release.
        if (Build.VERSION.SDK_INT >= 24 || "N".equals(Build.VERSION.CODENAME)) {
          builder.setAttestationChallenge(challenge);
        }

        if (Build.VERSION.SDK_INT >= 28 || "P".equals(Build.VERSION.CODENAME)) {
          // Set StrongBox, if SE is requested
          builder.setIsStrongBoxBacked(label.getStorage() == Storage.SecureElement);
        }
        
        // Prepares a Looper on threads that lack one before initialising the generator; a thread
        // that already has one is left unchanged.
        if (Looper.myLooper() == null) {
          Looper.prepare();
        }
        
        kpGenerator.initialize(builder.build());
      }
      // Generate key pair.
      kpGenerator.generateKeyPair();
      Logger.i(logTag, "Key generation completed");
    } catch (InvalidAlgorithmParameterException e) {
      Logger.e(logTag, "Failed to initialize the KeyPair", e);
      throw new AsmException(Outcome.USER_NOT_ENROLLED);
    } catch (NoSuchAlgorithmException | NoSuchProviderException | IllegalStateException e) {
      Logger.e(logTag, "Failed to generate KeyPair", e);
      return null;
    }

    // Only return the key handle if everything was successful.
    return keyHandleStr;
  }

  /**
   * Returns a JSON array of Base64 DER certificates from the key's chain, as KeyStore orders it.
   * Before API 24 it returns a fixed marker string, and on any failure it returns a different one.
   * A missing alias gives a null chain, which the catch-all turns into the failure marker.
   */
  public static String getAttestationChain(String keyHandleStr) {
    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) && (!"N".equals(Build.VERSION.CODENAME))) {
      return "p";
    }

    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);

      Certificate[] certList = keyStore.getCertificateChain(keyHandleStr);

      JSONArray certs = new JSONArray();
      for (Certificate cert : certList) {
        certs.put(new String(Base64.encode(cert.getEncoded(), Base64.NO_WRAP)));
      }

      return certs.toString();
    } catch (Exception e) {
      Logger.e(logTag, "Could not export X509 certificate chain for attestation", e);
      return "a";
    }
  }

  /**
   * Failures are only logged, so callers get no sign of whether the entry was deleted.
   */
  public static void removeKey(String keyHandleStr) {
    Logger.i(logTag, "removeKey");
    KeyStore keyStore;
    try {
      keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      keyStore.deleteEntry(keyHandleStr);
      Logger.i(logTag, "Key successfully removed from the KeyStore");
    } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IOException e) {
      Logger.e(logTag, "Failed to remove the key from the KeyStore", e);
    }
  }

  /**
   * The alias is resolved with a null password, as AndroidKeyStore entries have none. A missing
   * key throws UnrecoverableEntryException, and KeyStore or provider failures are rethrown as
   * IllegalArgumentException. InvalidKeyException from initSign reaches the caller unchanged.
   */
  public static Signature initSignature(KsLabel label, String keyHandleStr) throws InvalidKeyException, UnrecoverableEntryException {
    KeyStore keyStore;
    Signature signature = null;
    try {
      keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);

      // Prepare a signature object initialised with the stored private key.
      signature = Signature.getInstance(label.getAlg().getSignatureAlgorithm());
      PrivateKey privateKey = (PrivateKey) keyStore.getKey(keyHandleStr, null);
      if (privateKey == null) {
        throw new UnrecoverableEntryException();
      }
      signature.initSign(privateKey);
    } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
      Logger.e(logTag, "Init Signature failed", e);
      throw new IllegalArgumentException(e);
    }

    return signature;
  }

  /**
   * Returns null when sig is null or signing fails. For RSA the signature is returned unchanged;
   * for EC the DER output is converted to a 64-byte r then s.
   */
  public static byte[] signData(Signature sig, KsLabel label, byte[] data) throws InvalidKeyException {
    Logger.i(logTag, "signData with " + label.getAlg().getSignatureAlgorithm());
    byte[] signature = null;

    if (sig == null) {
      Logger.e(logTag, "Signature object is missing");
      return signature;
    }

    try {
      sig.update(data);
      // Finish the signing operation to get the signature from the KeyStore.
      signature = sig.sign();
    } catch (SignatureException e) {
      // A KeyStore refusal because the user has not authenticated is surfaced as
      // KeyPermanentlyInvalidatedException on API 23 and later; every other signing error is
      // logged and yields null.
      if(e.getMessage().startsWith("android.security.KeyStoreException: Key user not authenticated"))
      {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          throw new KeyPermanentlyInvalidatedException(e.getMessage());
        }
      }
      
      Logger.e(logTag, "Problem during signing", e);
      return null;
    }

    if (label.getAlg() == Alg.EC) {
      // Indexing assumes the DER form 30 len 02 rlen r 02 slen s with one-byte lengths. For
      // example, a 33-byte r with a leading zero gives rlen 33, r at bytes 4 to 36, slen at byte
      // 38 and s from byte 39.
      int rlen = signature[3];
      if (rlen > Alg.EC.getKeySize() + 1) {
        Logger.e(logTag, "Invalid ECDSA signature: incorrect length of r");
        signature = null;
      } else {
        // r may be 33 bytes, with a sign byte, or shorter than 32. normalizeEcCoordinate brings it
        // to exactly 32 bytes.
        byte[] r = normalizeEcCoordinate(Arrays.copyOfRange(signature, 4, 4 + rlen));
        byte slen = signature[4 + rlen + 1];
        if (rlen > Alg.EC.getKeySize() + 1) {
          Logger.e(logTag, "Invalid ECDSA signature: incorrect length of s");
          signature = null;
        } else {
          byte[] s = normalizeEcCoordinate(Arrays.copyOfRange(signature, 4 + rlen + 2, 4 + rlen + 2 + (int) slen));
          byte[] cryptoSignature = new byte[r.length + s.length];
          System.arraycopy(r, 0, cryptoSignature, 0, r.length);
          System.arraycopy(s, 0, cryptoSignature, r.length, s.length);
          signature = cryptoSignature;
        }
      }
    }

    Logger.i(logTag, "Data Signing completed: " + (signature != null ? TypeConverter.byteArrayToHexString(signature) : null));
    return signature;
  }

  /**
   * Produces exactly 32 bytes. A 33-byte input drops its first byte, which is taken to be the sign
   * zero from BigInteger.toByteArray. A 31-byte input is copied to offset 1 after one zero byte.
   * Inputs longer than 33 bytes must be rejected by the caller.
   */
  private static byte[] normalizeEcCoordinate(byte[] coordinate) {
    byte[] normalized = new byte[Alg.EC.getKeySize()];
    Arrays.fill(normalized, (byte) 0);
    if (coordinate.length > Alg.EC.getKeySize()) {
      // In this case the leading 0 must be discarded,
      System.arraycopy(coordinate, 1, normalized, 0, Alg.EC.getKeySize());
    } else {
      // or it is left-padded with zeros.
      System.arraycopy(coordinate, 0, normalized, Alg.EC.getKeySize() - coordinate.length, coordinate.length);
    }
    return normalized;
  }

  /*
   * Public KeyPair exporter. ONLY SUPPORTS EC (UNCOMPRESSED POINT) AND RSA.
   */
  public static byte[] exportPublicKey(byte[] keyHandle) {
    if (keyHandle == null) {
      Logger.e(logTag, "KSCallback: Invalid parameters, keyHandle is null");
      return null;
    }

    PublicKey publicKey = null;
    try {
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);
      // The handle bytes are decoded as UTF-8 to get the alias string that generateKeyStoreKeyPair
      // returned.
      Certificate certificate = keyStore.getCertificate(new String(keyHandle, Charsets.utf8Charset));
      if (certificate == null) {
        Logger.e(logTag, "Exporting the public key failed: no certificate for the key handle");
        return null;
      }
      publicKey = certificate.getPublicKey();
    } catch (NoSuchAlgorithmException | CertificateException | KeyStoreException | IOException e) {
      Logger.e(logTag, "Exporting the public key failed", e);
      return null;
    }

    String algorithm = publicKey.getAlgorithm();
    Logger.i(logTag, "Exporting public key for " + algorithm);
    byte[] buffer = null;

    switch (algorithm) {
      case KeyProperties.KEY_ALGORITHM_EC:
        byte[] x = ((ECPublicKey) publicKey).getW().getAffineX().toByteArray();
        byte[] y = ((ECPublicKey) publicKey).getW().getAffineY().toByteArray();

        // 1 + 32 + 32 = 65 bytes: the uncompressed-point prefix 4, then x, then y, each padded to
        // 32 bytes. The byte order set below does not affect byte-array puts.
        ByteBuffer ecBuffer = ByteBuffer.allocate((Alg.EC.getKeySize() * 2) + 1);
        ecBuffer.order(ByteOrder.LITTLE_ENDIAN);
        ecBuffer.put((byte) 4);
        if (x.length > Alg.EC.getKeySize() + 1) {
          Logger.e(logTag, "Export EC public key failed: Incorrect length of x");
          return null;
        } else {
          ecBuffer.put(normalizeEcCoordinate(x));
        }

        if (y.length > Alg.EC.getKeySize() + 1) {
          Logger.e(logTag, "Export EC public key failed: Incorrect length of y");
          return null;
        } else {
          ecBuffer.put(normalizeEcCoordinate(y));
        }
        buffer = ecBuffer.array();
        break;
      case KeyProperties.KEY_ALGORITHM_RSA:
        // Output is the 256-byte modulus followed by the exponent's minimal bytes; with exponent
        // 65537 that is 256 + 3 = 259 bytes.
        byte[] modulus = ((RSAPublicKey) publicKey).getModulus().toByteArray();
        byte[] exponent = ((RSAPublicKey) publicKey).getPublicExponent().toByteArray();
        // the modulus may carry leading zero bytes
        short keySize = Alg.RSA.getKeySize();
        // BigInteger adds a sign byte when the top bit is set, giving a 257-byte modulus and start
        // 1, so only the low 256 bytes are copied.
        int start = modulus.length - keySize;
        ByteBuffer rsaBuffer = ByteBuffer.allocate(keySize + exponent.length);
        rsaBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // modulus.length can be greater than keySize
        rsaBuffer.put(modulus, start, keySize);
        rsaBuffer.put(exponent);
        buffer = rsaBuffer.array();
        break;
      default:
        Logger.e(logTag, "Unsupported key algorithm: " + algorithm);
        break;

    }

    return buffer;
  }

  /**
   * Cached AES key shared by wrapObject and unwrapObject; set once on the first successful lookup
   * or generation and never cleared.
   */
  static private SecretKey cryptoKey = null;

  /**
   * Synchronized so concurrent first calls cannot both generate a key under the same alias. It
   * reuses the stored entry if one exists, otherwise it creates a 256-bit AES-GCM key without
   * padding. Returns null on failure and leaves the cache empty, so a later call retries.
   */
  @TargetApi(23)
  private static synchronized SecretKey getOrCreateCryptoKey() {
    Logger.i(logTag, "getCryptoKey");

    if (cryptoKey != null) {
      return cryptoKey;
    }

    try {
      
      KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
      keyStore.load(null);

      KeyStore.SecretKeyEntry existing = (KeyStore.SecretKeyEntry) keyStore.getEntry("CalKsCryptoKey", null);
      if (existing != null) {
        cryptoKey = existing.getSecretKey();
      } else {

        final int KEY_SIZE = 256;
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("CalKsCryptoKey", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
        builder.setBlockModes(KeyProperties.BLOCK_MODE_GCM);
        builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);
        builder.setKeySize(KEY_SIZE);

        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(builder.build());
        cryptoKey = keyGenerator.generateKey();
      }
    } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException
      | UnrecoverableEntryException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
      Logger.e(logTag, "Failed to get the crypto key", e);
      return null;
    }

    return cryptoKey;
  }

  /**
   * Output layout is the WRAPPED_BUFFER marker, then the 12-byte IV the cipher generated, then the
   * ciphertext followed by its 16-byte tag. For a 10-byte input that is 1 + 12 + 10 + 16 = 39
   * bytes. Returns null on any cryptographic failure.
   */
  @TargetApi(23)
  public static byte[] wrapObject(byte[] plain) {
    Logger.startTimer(logTag, "wrapObject");
    try {
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

      SecretKey key = getOrCreateCryptoKey();
      // No IV is supplied, so the provider picks a fresh random IV for each call; it has to be
      // read back and stored for decryption.
      cipher.init(Cipher.ENCRYPT_MODE, key);
      byte[] iv = cipher.getIV();
      if (iv == null) {
        Logger.e(logTag, "Failed to get IV for encrypt operation");
        return null;
      }

      ByteArrayOutputStream buf = new ByteArrayOutputStream();

      buf.write(WRAPPED_BUFFER);
      buf.write(iv);
      buf.write(cipher.doFinal(plain));

      byte[] result = buf.toByteArray();
      return result;
    } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | InvalidKeyException
      | IllegalBlockSizeException | IOException e) {
      Logger.e(logTag, "wrapObject failed", e);
      return null;
    } finally {
      Logger.endTimer(logTag, "wrapObject");
    }
  }

  /**
   * Reverses wrapObject's layout: byte 0 is skipped, bytes 1 to 12 are the IV, and the rest is
   * ciphertext plus tag. Returns null if decryption or tag verification fails.
   */
  @TargetApi(23)
  public static byte[] unwrapObject(byte[] wrapped) {
    Logger.startTimer(logTag, "unwrapObject");
    try {
      Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
      SecretKey key = getOrCreateCryptoKey();

      byte[] iv = Arrays.copyOfRange(wrapped, 1, 13);
      byte[] cipherData = Arrays.copyOfRange(wrapped, 13, wrapped.length);
      // 128 bits matches the 16-byte tag that encryption appends.
      GCMParameterSpec spec = new GCMParameterSpec(128, iv);
      cipher.init(Cipher.DECRYPT_MODE, key, spec);
      return cipher.doFinal(cipherData);
    } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | InvalidKeyException |
      IllegalBlockSizeException | InvalidAlgorithmParameterException e) {
      Logger.e(logTag, "unwrapObject failed", e);
      return null;
    } finally {
      Logger.endTimer(logTag, "unwrapObject");
    }
  }
}
