/*
 * Stores byte values in a private SharedPreferences file, each encrypted with
 * AES/CBC/PKCS5Padding. The AES key is itself wrapped with an RSA key pair held in the Android
 * Keystore under a fixed alias. The wrapped key and the IV sit Base64-encoded in the same file.
 * The constructor makes sure the key pair and the wrapped AES key exist, rebuilding both when
 * unwrapping raises InvalidKeyException. The instance fields cipher and iv are shared across
 * calls: loading or creating the AES key sets iv, and getValue and putValue then use that iv.
 * Callers therefore go through loadEncryptionKey before any AES step.
 */
package app.auth.jwt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.security.auth.x500.X500Principal;

/**
 * Key storage of data in SharedPreferences is encrypted so that nothing is stored in clear
 * text in the application preferences.
 */
public class SecureStorage {
    /**
     * Keystore alias of the default RSA pair. loadAliasKey compares its alias argument against it
     * to pick the default preference names.
     */
    private static final String DEFAULT_ALIAS_KEY = "com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_KEY_ALIAS";
    /**
     * Preference names of the RSA-wrapped AES key and of its IV. Both are stored Base64 without
     * line wraps.
     */
    private static final String ENCRYPTION_KEY = "com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_ENCRYPTION_KEY";
    private static final String ENCRYPTION_IV = "com.valsaro.tmoid.sdk.impl.inbound.dat.utils.SecureStorage_ENCRYPTION_IV";

    /**
     * Replaced by loadEncryptionKey, loadAliasKey and storeNewEncryptionKey, so the IV used by
     * getValue and putValue is whichever one was loaded last.
     */
    public byte[] iv = "1234567812345678".getBytes(Charset.forName("ASCII"));

    /**
     * One RSA/ECB/PKCS1Padding cipher object per instance, re-initialised in WRAP_MODE or
     * UNWRAP_MODE before each use.
     */
    public Cipher cipher;

    public Context context;
    public String prefsName;

    /**
     * Static, so all instances share it. loadKeyPair retries after a NullPointerException only
     * while it is 0, which allows one retry in total.
     */
    public static int retryCount = 0;

    /*Added for setting the locale as English even if the device locale is different.*/
    public Locale savedLocale;

    /**
     * Construct secure storage backed by the preferences file with the given name
     */
    public SecureStorage(String name, Context context) throws SDKSystemException, SDKIOException {
        // The constructor, loadEncryptionKey and storeNewEncryptionKey all hold this same monitor.
        // Java monitors are reentrant, so their nested calls on one thread do not block.
        DeleteProfileListConsumer.init();
        synchronized (DeleteProfileListConsumer.lock){
            this.context = context;
            try {
                savedLocale = Locale.getDefault();
                // English stays the default locale while the keys are created. The catch block and
                // the finally block both put savedLocale back.
                this.setLocale(Locale.ENGLISH);
                prefsName = name;
                // The RSA cipher must exist before loadEncryptionKey or storeNewEncryptionKey use
                // it below.
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Load the Android Key Store
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The AndroidKeyStore type is loaded with a null parameter before it can be
                // queried.
                keyStore.load(null);
                if (!keyStore.containsAlias(DEFAULT_ALIAS_KEY)) {
                    // With no key pair, any wrapped AES key and any values already in the file can
                    // no longer be decrypted. The file is cleared before a new pair is created.
                    context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit().clear().apply();
                    createKeyPair(context, DEFAULT_ALIAS_KEY);
                }
                // loadEncryptionKey turns its own InvalidKeyException into SDKSystemException, so
                // this catch also takes an SDKSystemException caused by an InvalidKeyException.
                try {
                    // loadEncryptionKey returns null when either the wrapped key or the IV entry
                    // is missing. In that case a fresh AES key is generated and stored.
                    if (loadEncryptionKey() == null) {
                        storeNewEncryptionKey();
                    }
                } catch (InvalidKeyException | SDKSystemException ikEx) {
                    // An SDKSystemException that does not come from an InvalidKeyException is not
                    // a key mismatch, so it is rethrown without recovery.
                    if (ikEx instanceof SDKSystemException && !(ikEx.getCause() instanceof InvalidKeyException)) {
                        throw ikEx;
                    }
                    //On an invalid key the old keypair is deleted, a new keypair is generated
                    //and the EncryptionKey is regenerated.
                    timber.log.Timber.e(ikEx, "Error initializing encryption key. Retrying...");
                    // Recovery throws away every stored value: the alias, then the preferences,
                    // then a new pair and a new AES key. If this second attempt fails too, the
                    // exception leaves the constructor.
                    keyStore.deleteEntry(DEFAULT_ALIAS_KEY);
                    context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit().clear().apply();
                    createKeyPair(context, DEFAULT_ALIAS_KEY);
                    timber.log.Timber.d("Removed old keyPair & Generate new KeyPair....");
                    if (loadEncryptionKey() == null) {
                        storeNewEncryptionKey();
                    }
                }
                // Loads the default pair once more, so the constructor fails when the alias still
                // cannot be read.
                getDefaultKeyPair();

                this.setLocale(savedLocale);
            } catch (NoSuchPaddingException | CertificateException | NoSuchAlgorithmException | KeyStoreException
                    | IOException | NullPointerException | IllegalBlockSizeException | InvalidKeyException e) {
                // The locale is restored before the failure is logged and rethrown.
                this.setLocale(savedLocale);
                timber.log.Timber.e(e, "Secure storage failed at initialization");
                ExceptionMapper.getInstance();
                // Every listed checked exception, and a NullPointerException, reaches the caller
                // as one SDKSystemException.
                throw new SDKSystemException(e, "SecureStorage failed at initialization");
            } finally {
                // Runs on every exit, including an SDKSystemException rethrown from the recovery
                // block, so the locale is always restored.
                this.setLocale(savedLocale);
            }
        }
    }

    /**
     * Produces a 256-bit AES key from KeyGenerator, drawing its randomness from a SHA1PRNG
     * SecureRandom. A missing algorithm is reported as SDKSystemException.
     */
    public final Key generateAesKey() throws SDKSystemException {
        try {

            // Generate a 256-bit key
            final int outputKeyLength = 256;

            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            // Do *not* seed secureRandom! Automatically seeded from system entropy.
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(outputKeyLength, secureRandom);

            return keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            timber.log.Timber.e(e, "Bad algorithm");
            ExceptionMapper.getInstance();
            throw new SDKSystemException(e, "Bad algorithm");
        }
    }

    /**
     * Gets the current key pair alias used for storage
     */
    public synchronized String getKeyAlias() {
        // Always the same constant, whatever was passed to createKeyPair elsewhere.
        return DEFAULT_ALIAS_KEY;
    }

    /**
     * Loads the encryption AES key from preferences
     */
    public final SecretKey loadEncryptionKey() throws SDKSystemException, SDKIOException {
        DeleteProfileListConsumer.init();
        synchronized (DeleteProfileListConsumer.lock){
            // The key pair is loaded first, so a missing alias throws even when the preferences
            // hold no key.
            KeyPair keyPair = this.getDefaultKeyPair();

            SharedPreferences preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
            String keyString = preferences.getString(ENCRYPTION_KEY, null);
            // When an entry is missing it returns null and leaves the iv field unchanged.
            if (keyString == null) {
                return null;
            }
            String ivString = preferences.getString(ENCRYPTION_IV, null);
            if (ivString == null) {
                return null;
            }
            // Side effect: the IV is stored in the field before unwrapping, so it is already
            // replaced even if the unwrap below fails.
            iv = Base64.decode(ivString, Base64.NO_WRAP);
            byte[] key = Base64.decode(keyString, Base64.NO_WRAP);

            try {
                // Only the keystore private key can unwrap what storeNewEncryptionKey wrapped with
                // the public key.
                cipher.init(Cipher.UNWRAP_MODE, keyPair.getPrivate());

                Key secretKey = cipher.unwrap(key, "AES", Cipher.SECRET_KEY);
                return (SecretKey) secretKey;
            } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                timber.log.Timber.e(e, "Check unwrap methods, something is wrong with key");
                ExceptionMapper.getInstance();
                throw new SDKSystemException(e, "Check unwrap methods, something is wrong with key");
            }
        }
    }

    /**
     * Loads the encryption AES key from preferences associated with a different alias
     *
     * @throws SDKIOException
     * @throws SDKSystemException
     */
    public final SecretKey loadAliasKey(String alias) throws SDKSystemException, SDKIOException {
        // Same steps as loadEncryptionKey, but for any alias and without the shared lock. The
        // default alias reads the default preference names.
        try {
            KeyPair keyPair = this.loadKeyPair(alias);

            SharedPreferences preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
            // A non-default alias builds its names by suffix, for example alias "A" reads
            // "A_ENCRYPTION_KEY" and, below, "A_ENCRYPTION_IV".
            String keyString = (!alias.equals(this.getKeyAlias())) ? preferences.getString(alias + "_ENCRYPTION_KEY", null) : preferences.getString(ENCRYPTION_KEY, null);
            if (keyString == null) {
                return null;
            }
            String ivString = (!alias.equals(this.getKeyAlias())) ? preferences.getString(alias + "_ENCRYPTION_IV", null) : preferences.getString(ENCRYPTION_IV, null);
            if (ivString == null) {
                return null;
            }
            // Like loadEncryptionKey, this replaces the shared IV used by later AES calls.
            this.iv = Base64.decode(ivString, Base64.NO_WRAP);
            byte[] key = Base64.decode(keyString, Base64.NO_WRAP);

            // RSA Decrypt the encrypted AES key
            this.cipher.init(Cipher.UNWRAP_MODE, keyPair.getPrivate());
            Key secretKey = this.cipher.unwrap(key, "AES", Cipher.SECRET_KEY);

            return (SecretKey) secretKey;
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            timber.log.Timber.e(e, "Invalid Key or bad algorithm");
            ExceptionMapper.getInstance();
            throw new SDKSystemException(e, "Invalid Key or bad algorithm");
        }
    }

    /**
     * Every load of the default AES key goes through this method, so it fails whenever the default
     * alias is gone.
     */
    public final KeyPair getDefaultKeyPair() throws SDKSystemException, SDKIOException {
        return this.loadKeyPair(this.getKeyAlias());
    }

    /**
     * Loads the KeyPair stored in the key store for the given alias
     */
    public final KeyPair loadKeyPair(String alias) throws SDKSystemException, SDKIOException {

        KeyStore keyStore;
        KeyPair keyPair = null;
        try {
            // Opens and loads the keystore again on every call instead of keeping a reference.
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            // Fail if the alias has no key entry
            if (!keyStore.containsAlias(alias) || !keyStore.isKeyEntry(alias)) {
                // Caught just below and rethrown as SDKSystemException with this message.
                throw new KeyStoreException("Alias not found in keystore");
            }


            // Get the Key pair entry from the alias
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);
            // If getCertificate returns null, this throws NullPointerException and ends up in the
            // retry branch below.
            PublicKey publicKey = keyStore.getCertificate(alias).getPublicKey();

            keyPair = new KeyPair(publicKey, privateKey);

        } catch (KeyStoreException
                | CertificateException
                | UnrecoverableKeyException
                | NoSuchAlgorithmException kEx) {
            timber.log.Timber.e(kEx, "Error creating the keypair");
            ExceptionMapper.getInstance();
            throw new SDKSystemException(kEx, kEx.getMessage());
        } catch (NullPointerException e) {
            timber.log.Timber.e("Exception in fetching public key %s", e);
            // Retry once over the lifetime of the process
            try{
                // Once the single retry has been used, or if the sleep is interrupted, an
                // SDKSystemException is thrown.
                if(retryCount == 0){
                    // The counter goes up before the recursive call, so the nested call throws
                    // instead of retrying again. Its SDKSystemException is not caught here and
                    // goes to the caller.
                    retryCount = retryCount + 1;
                    Thread.sleep(200L);
                    keyPair = loadKeyPair(alias);
                }
            }catch (InterruptedException ie){
                timber.log.Timber.e(ie);
            }
            // keyPair is still null when the single retry was already used or the sleep was
            // interrupted.
            if (keyPair == null) {
                throw new SDKSystemException(e, "Public key not found in keystore");
            }
        } catch (IOException e) {
            timber.log.Timber.e(e, "Error creating the keypair");
            ExceptionMapper.getInstance();
            // An IOException from loading the keystore is reported as SDKIOException, not
            // SDKSystemException.
            throw new SDKIOException(e);
        }

        return keyPair;
    }

    /**
     * Returns true if the Key is found false otherwise
     */
    public boolean containsKey(String key) throws ASDKException {
        // A null or empty key is rejected with MISSING_INPUT.
        if (key == null || key.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "Missing key, please make sure is a valid key");
        }

        SharedPreferences preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        // Only checks that some string is stored under the key. Nothing is decrypted.
        return preferences.getString(key, null) != null;
    }

    /**
     * Generates a new random encryption key, encrypts it using the default RSA
     * keys and stores it in the preferences
     */
    public final void storeNewEncryptionKey() throws SDKSystemException, SDKIOException, InvalidKeyException, IllegalBlockSizeException {
        DeleteProfileListConsumer.init();
        // Holds the same monitor as loadEncryptionKey, so a reader never sees a new key with an
        // old IV.
        synchronized (DeleteProfileListConsumer.lock){

            // Generate a new encryption key
            Key key = generateAesKey();

            // RSA Encrypt
            KeyPair keyPair = this.getDefaultKeyPair();

            // Wrapping uses the public key. Only the keystore private key can unwrap the result in
            // loadEncryptionKey.
            this.cipher.init(Cipher.WRAP_MODE, keyPair.getPublic());

            byte[] encKey = this.cipher.wrap(key);
            String encKeyString = Base64.encodeToString(encKey, Base64.NO_WRAP);

            // Store the new encoded key
            SharedPreferences preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Nothing is written yet: the key and the IV go out together in the single apply
            // below.
            editor.putString(ENCRYPTION_KEY, encKeyString);

            char[] symbols = Symbols.chars;
            SecureRandom secureRandom;
            try {
                secureRandom = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException e) {
                throw new UnsupportedOperationException(e);
            }

            // A fresh random 16-byte IV, the AES block size. It is also put in the field, so this
            // instance can encrypt right away without reloading.
            byte[] bytes = new byte[16];
            secureRandom.nextBytes(bytes);
            this.iv = bytes;

            editor.putString(ENCRYPTION_IV, Base64.encodeToString(bytes, Base64.NO_WRAP));
            // apply writes to disk asynchronously, but SharedPreferences updates its in-memory
            // copy at once, so later reads in this process see the new key.
            editor.apply();
        }
    }

    /**
     * Creates a KeyPair in the Android key store for the given alias
     */
    public final synchronized void createKeyPair(Context context, String alias) throws SDKSystemException {
        // Certificate validity of 500 years
        final long MAX_DURATION_MILLIS = 500L * 365 * 24 * 60 * 60 * 1000;
        // 500 × 365 days = 182,500 days, or 15,768,000,000,000 ms after the current time, with
        // leap days ignored.
        Date END = new Date(System.currentTimeMillis() + MAX_DURATION_MILLIS);

        // Self-signed certificate data for the new pair: serial number 1 and subject "CN="
        // followed by the alias.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(new Date())
                .setEndDate(END)
                .setSubject(new X500Principal("CN=" + alias))
                .build();

        try {
            // Generating with the AndroidKeyStore provider stores the pair under the alias. The
            // returned pair is dropped because loadKeyPair reads it back from the keystore.
            KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            kpGenerator.initialize(spec);
            kpGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            timber.log.Timber.e(e, "Error initializing the KeyPairGenerator");
            ExceptionMapper.getInstance();
            throw new SDKSystemException(e, "Error initializing the KeyPairGenerator");
        }
    }

    /**
     * Get the given key for storage
     *
     * @return the decrypted value if found, null otherwise
     */
    public byte[] getValue(String name) throws ASDKException {
        // An empty name is rejected with MISSING_INPUT.
        if (name.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "Missing name, name is require to continue");
        }

        try {
            if (ENCRYPTION_KEY.equals(name)) {
                // Refuses to return the wrapped AES key entry as if it were a stored value.
                throw ExceptionMapper.getInstance().systemError(ErrorCode.INVALID_ARGUMENTS, "name invalid");
            }

            // Must run before the cipher is initialised, because it sets the iv read on the next
            // line.
            SecretKey secretKey = this.loadEncryptionKey();

            SharedPreferences preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);

            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aesCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(this.iv));

            // A missing entry gives null rather than an exception.
            String valueBase64 = preferences.getString(name, null);

            if (null != valueBase64) {
                // Decode
                byte[] bytesBase64 = Base64.decode(valueBase64, Base64.NO_WRAP);

                // Decrypt the value
                return aesCipher.doFinal(bytesBase64);
            } else
                return null;
        } catch (IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException
                | InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
            timber.log.Timber.e(e, "Failed reading keys from storage");
            ExceptionMapper.getInstance();
            throw new SDKSystemException(e, "Failed reading keys from storage");
        }

    }

    /**
     * Gets the given key value from an alias mapped key
     *
     * @return the value is found null otherwise
     */
    public byte[] getAliasedValue(String name, String alias) throws ASDKException {
        // Both name and alias must be non-empty.
        if (name.isEmpty() || alias.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "Name and alias are required");
        }

        try {
            if ((alias + "_ENCRYPTION_KEY").equals(name)) {
                throw ExceptionMapper.getInstance().systemError(ErrorCode.INVALID_ARGUMENTS, "name invalid");
            }

            // Loads the alias's AES key and sets the shared iv to that alias's IV before
            // decrypting.
            SecretKey secretKey = this.loadAliasKey(alias);

            SharedPreferences preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);

            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aesCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(this.iv));

            // The entry name is alias and name joined with nothing between them, for example alias
            // "A" and name "B" read "AB".
            String valueBase64 = preferences.getString(alias + name, null);

            if (null != valueBase64) {
                // Decode
                byte[] bytesBase64 = Base64.decode(valueBase64, Base64.NO_WRAP);

                // Decrypt the value
                return aesCipher.doFinal(bytesBase64);
            } else
                return null;
        } catch (IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException
                | InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
            timber.log.Timber.e(e, "Failed reading keys from storage");
            ExceptionMapper.getInstance();
            throw new SDKSystemException(e, "Failed reading keys from storage");
        }
    }

    /**
     * Remove a given key from the preferences
     */
    public void removeValue(String key) throws ASDKException {
        if(key == null || key.isEmpty()){
            // Rejects null or empty keys with MISSING_INPUT. The entry is then removed with an
            // asynchronous apply.
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "Missing key, please make sure is a valid key");
        }
        SharedPreferences preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Set User Locale
     */
    public final void setLocale(Locale LocaleName) {
        // Changes the process-wide default locale as well as the locale in this context's resource
        // configuration.
        Locale.setDefault(LocaleName);
        Resources resources = context.getResources();
        Configuration newConfig = resources.getConfiguration();
        newConfig.locale = LocaleName;
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
    }

    /**
     * Removes the value stored under the given name from the preferences; a missing entry is left
     * as it is. The wrapped AES key cannot be removed this way.
     */
    public void deleteKey(String name) throws ASDKException {
        // Rejects null or empty names with MISSING_INPUT, and the wrapped-key entry with
        // INVALID_ARGUMENTS.
        if (name == null || name.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "Missing name, name is require to continue");
        }
        if (ENCRYPTION_KEY.equals(name)) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.INVALID_ARGUMENTS, "name invalid");
        }
        SharedPreferences preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        // commit writes synchronously, unlike the apply calls used elsewhere in this class.
        preferences.edit().remove(name).commit();
    }

    /**
     * Encrypts the given data and stores it in the preferences under the given name
     */
    public void putValue(String name, byte[] data) throws ASDKException {
        // Null or empty names and null data are rejected. Empty data is accepted and encrypts to a
        // single padding block.
        if (name == null || name.isEmpty() || data == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "Missing name or data, please make to use a valid name and data");
        }

        if (name.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.MISSING_INPUT, "missing name or data, please make to use a valid name and data");
        }

        // Keeps callers from overwriting the wrapped AES key, which would make every stored value
        // undecryptable.
        if (ENCRYPTION_KEY.equals(name)) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.INVALID_ARGUMENTS, "name invalid");
        }

        try {
            // Loads the AES key and, through the field, the IV. Every value stored under this key
            // is encrypted with that same IV.
            SecretKey secretKey = this.loadEncryptionKey();

            SharedPreferences preferences = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            Cipher aesCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aesCipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(this.iv));

            // PKCS5 padding rounds up to whole 16-byte blocks, for example 20 bytes of data give
            // 32 bytes of ciphertext.
            byte[] enc = aesCipher.doFinal(data);
            String encodedValue = Base64.encodeToString(enc, Base64.NO_WRAP);

            // Any value already stored under the name is replaced.
            editor.putString(name, encodedValue);
            editor.apply();

        } catch (InvalidKeyException | NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException e) {
            timber.log.Timber.e(e, "Failed writing key to preferences");
            ExceptionMapper.getInstance();
            throw new SDKSystemException(e, "Failed writing key to preferences");
        }
    }
}
