/*
 * Keeps byte values encrypted in an Android SharedPreferences file, using AES-256 in CBC mode
 * under a random key that is itself wrapped by an RSA key pair held in the AndroidKeyStore. The
 * constructor creates the RSA pair under a fixed alias if it is absent, then loads the wrapped AES
 * key and IV from the same preferences file, creating both when missing or unreadable. write and
 * read each unwrap the AES key again through getEncryptionKey, which also reloads the iv field
 * from storage. Creating a new AES key clears the whole preferences file, so earlier values are
 * gone. The default locale is switched to English during setup and restored afterward.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import app.log2.AppLogger;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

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
import java.security.UnrecoverableEntryException;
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
import javax.inject.Inject;
import javax.security.auth.x500.X500Principal;

public class SecureStorage {

	private static final boolean DEBUG = false;

	/**
	 * Stored values are encrypted with a 256-bit AES key in CBC mode with PKCS5 padding.
	 */
	private static final String ENCRYPTION_ALGO = "AES";
	private static final String ENCRYPTION_CIPHER = ENCRYPTION_ALGO + "/CBC/PKCS5Padding";
	private static final int ENCRYPTION_KEY_SIZE = 256;

	/**
	 * RSA with PKCS#1 padding is used only to wrap and unwrap the AES key, never the stored
	 * values.
	 */
	private static final String KEYSTORE_ALGO = "RSA";
	private static final String KEYSTORE_CIPHER = KEYSTORE_ALGO + "/ECB/PKCS1Padding";

	private static final String SECURE_RANDOM_ALGO = "SHA1PRNG";

	/**
	 * The alias depends only on the class name, so every instance shares one RSA key pair whatever
	 * sharedPrefsName it uses.
	 */
	private static final String KEY_ALIAS = SecureStorage.class.getName() + "_KEY_ALIAS";

	private static final long KEY_LIFETIME = 15768000000000L; //500 years in ms

	/**
	 * The wrapped key and IV live in the same preferences file as user data; read and write refuse
	 * the key name as a value name.
	 */
	private static final String ENCRYPTION_KEY_PREFFERENCE_NAME = SecureStorage.class.getName() + "_ENCRYPTION_KEY";
	private static final String ENCRYPTION_IV_PREFFERENCE_NAME = SecureStorage.class.getName() + "_ENCRYPTION_IV";

	private String sharedPrefsName;
	@Inject
	Context ctx;
	/**
	 * One RSA cipher is reused and re-initialized in WRAP or UNWRAP mode before each use.
	 */
	private Cipher keystore_cypher;
	/**
	 * Holds the IV of the current AES key; getEncryptionKey and initialize_encryptionKey overwrite
	 * it with the stored or newly generated 16 bytes.
	 */
	byte [] iv = "1234567812345678".getBytes(Charset.forName("ASCII"));
	private Locale initialLocale;

	/**
	 * Changes both the JVM default locale and the locale in the app's resource configuration.
	 */
	private void setLocale(Locale locale) {
		Locale.setDefault(locale);
		Resources resources = ctx.getResources();
		Configuration config = resources.getConfiguration();
		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * SecureStorage constructor: data is kept encrypted in the given shared preferences
	 */
	public SecureStorage (String sharedPrefsName, Context ctx) throws SecureStorageException {

		// Injection must run before the try block, because setLocale and the preference calls read
		// the injected ctx field.
		Injection.create(ctx.getApplicationContext());
		Injection.instance().getComponent().inject(this);

		try {

			//remember the current locale and switch to English
			initialLocale = Locale.getDefault();
			// The saved locale is put back both at the end of the success path and in the catch
			// block.
			setLocale(Locale.ENGLISH);

			this.sharedPrefsName = sharedPrefsName;

			keystore_cypher = Cipher.getInstance(KEYSTORE_CIPHER);

			KeyStore keyStore = KeyStore.getInstance( "AndroidKeyStore" );
			keyStore.load( null );

			// The RSA pair is generated only when the alias is absent, so an existing pair and its
			// wrapped AES key are reused.
			if( keyStore.containsAlias( KEY_ALIAS ) == false ) {
				initialize_encryptionKeyGuardianKey( this.ctx, KEY_ALIAS );
				AppLogger.debug( "Generated new KeyPair...." );
			}

			//lets try to get key. if key invalid we will create new one
			try {
				// A null result means no stored key, no stored IV, or a failed unwrap; a new AES
				// key is then created, which clears the file.
				if (getEncryptionKey() == null) {
					initialize_encryptionKey();
				}
			}
			  catch (InvalidKeyException e) {
				//its some old sign of invalid keypair delete it
				keyStore.deleteEntry( KEY_ALIAS );
				// The pair is regenerated under the same alias; the old wrapped key then fails to
				// unwrap with the new private key, getEncryptionKey returns null, and a fresh AES
				// key replaces it.
				initialize_encryptionKeyGuardianKey( this.ctx, KEY_ALIAS );
				AppLogger.debug( "Removed old keyPair & Generate new KeyPair...." );
				if (getEncryptionKey() == null) {
					initialize_encryptionKey();
				}
			}

			// A final check that the pair loads; a missing alias throws KeyStoreException, which
			// becomes a SecureStorageException.
			getKeystoreKeyPair();
			AppLogger.debug("Successfully got the keypair from AndroidKeystore....");
			setLocale(initialLocale);
		} catch (NoSuchPaddingException |CertificateException | NoSuchAlgorithmException | UnrecoverableEntryException |
				InvalidAlgorithmParameterException | NoSuchProviderException | KeyStoreException | IllegalBlockSizeException |
				InvalidKeyException | IOException | ArithmeticException | NullPointerException e) {
			setLocale(initialLocale);
			throw new SecureStorageException(e);
		}
	}

	/**
	 * re initializes the encryption key. any stored data will be lost from this point on
	 */
	public void re_init_AnyStoredInfoWillBeLost () throws SecureStorageException {

		try {
			// Replaces the AES key and IV and clears every stored value in this preferences file.
			initialize_encryptionKey();
		} catch (InvalidKeyException | CertificateException | UnrecoverableEntryException | KeyStoreException | IllegalBlockSizeException | IOException | NullPointerException | NoSuchAlgorithmException e) {
			throw new SecureStorageException(e);
		}

	}

	/**
	 * Generates an AES key, wraps it with the RSA public key, then stores it with a new random IV
	 * after clearing the file; apply updates the in-memory preferences at once, so the next
	 * getEncryptionKey sees the new values.
	 */
	private void initialize_encryptionKey() throws InvalidKeyException, CertificateException, UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException, IOException, NullPointerException, IllegalBlockSizeException {
			Key key = create_encryption_key();
			KeyPair kp = getKeystoreKeyPair();
			keystore_cypher.init( Cipher.WRAP_MODE, kp.getPublic() );
			String wrappedKeyBase64 = Base64.encodeToString( keystore_cypher.wrap( key ), Base64.NO_WRAP );
			SharedPreferences pref = ctx.getSharedPreferences( sharedPrefsName, Context.MODE_PRIVATE );
			SharedPreferences.Editor edit = pref.edit();
			// In a SharedPreferences editor, clear is applied before the puts regardless of call
			// order, so the new key and IV survive the clear.
			edit.clear(); //any encrypted info will be lost on re-init
			AppLogger.debug( "Re-creating encryption key: clearing all the information from the shared preference:" + sharedPrefsName );
			edit.putString( ENCRYPTION_KEY_PREFFERENCE_NAME, wrappedKeyBase64 );
			// 16 bytes matches the AES block size that IvParameterSpec needs for CBC.
			iv = CryptoUtils.generateRandomBlob( 16 );
			String ivBase64 = Base64.encodeToString( iv, Base64.NO_WRAP );
			edit.putString( ENCRYPTION_IV_PREFFERENCE_NAME, ivBase64 );
			edit.apply();
	}

	private KeyPair getKeystoreKeyPair () throws CertificateException, NoSuchAlgorithmException, IOException, NullPointerException, KeyStoreException, UnrecoverableEntryException, ArithmeticException {

			KeyStore keyStore = KeyStore.getInstance( "AndroidKeyStore" );
			keyStore.load( null );

			// Also rejects an alias that holds only a certificate rather than a key entry.
			if( keyStore.containsAlias( KEY_ALIAS ) == false || keyStore.isKeyEntry( KEY_ALIAS ) == false ) {
				throw new KeyStoreException( "Alias not found in keystore" );
			}

			// AndroidKeyStore entries take no password, hence null; the public key comes from the
			// self-signed certificate generated with the pair.
			PrivateKey privateKey = (PrivateKey) keyStore.getKey( KEY_ALIAS ,null);
			PublicKey publicKey = keyStore.getCertificate( KEY_ALIAS ).getPublicKey();

		return new KeyPair( publicKey, privateKey );
	}

	/**
	 * KeyPairGeneratorSpec and the AndroidKeyStore provider are available from API level 18.
	 */
	@TargetApi(18)
	private void initialize_encryptionKeyGuardianKey (Context context, String targetKeyAlias) throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, CertificateException, UnrecoverableEntryException, KeyStoreException, IOException, IllegalBlockSizeException {
		Date start = new Date();
		// The certificate is valid from now until now plus KEY_LIFETIME.
		Date end = new Date(System.currentTimeMillis() + KEY_LIFETIME);

		KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder( context  )
				.setAlias( targetKeyAlias )
				.setSerialNumber( BigInteger.ONE )
				.setStartDate( start )
				.setEndDate( end )
				.setSubject( new X500Principal( "CN=" + targetKeyAlias ) )
				.build();

		KeyPairGenerator generator = KeyPairGenerator.getInstance(KEYSTORE_ALGO, "AndroidKeyStore");
		generator.initialize( spec );
		// The returned pair is discarded; it is stored in AndroidKeyStore under the alias and read
		// back through getKeystoreKeyPair.
		generator.generateKeyPair();
	}

	private Key create_encryption_key () throws NoSuchAlgorithmException {

		// The named SecureRandom supplies the randomness for the AES key generator.
		SecureRandom sr = SecureRandom.getInstance (SECURE_RANDOM_ALGO);

		KeyGenerator keyGenerator = KeyGenerator.getInstance(ENCRYPTION_ALGO);
		keyGenerator.init(ENCRYPTION_KEY_SIZE, sr);
		Key key = keyGenerator.generateKey();

		return key;
	}

	/**
	 * Returns null for a missing key, a missing IV or any unwrap failure; as a side effect it
	 * reloads the iv field.
	 */
	private SecretKey getEncryptionKey () throws CertificateException, UnrecoverableEntryException, NoSuchAlgorithmException, KeyStoreException, IOException, NullPointerException, InvalidKeyException {

			KeyPair kp = getKeystoreKeyPair();
			SharedPreferences pref = ctx.getSharedPreferences( sharedPrefsName, Context.MODE_PRIVATE );
			String wrappedKeyBase64 = pref.getString( ENCRYPTION_KEY_PREFFERENCE_NAME, null );
			if( wrappedKeyBase64 == null ) return null;

			String ivBase64 = pref.getString( ENCRYPTION_IV_PREFFERENCE_NAME, null );
			if( ivBase64 == null ) {
				AppLogger.debug( "Critical: have encryption key but no IV found, getEncryptionKey() returning null" );
				return null;
			}

			// iv is replaced before the unwrap is tried, so it is updated even when this method
			// then returns null.
			iv = Base64.decode( ivBase64, Base64.NO_WRAP );
			SecretKey encryptionWrappedKey = null;
			try {
				keystore_cypher.init( Cipher.UNWRAP_MODE, kp.getPrivate() );
				encryptionWrappedKey = (SecretKey) keystore_cypher.unwrap( Base64.decode( wrappedKeyBase64, Base64.NO_WRAP ), ENCRYPTION_ALGO, Cipher.SECRET_KEY );
			}
			catch( Exception e) {
				//the stored key can't be unwrapped: treat it as missing
				return null;
			}
			return encryptionWrappedKey;
	}

	public void write (String name, byte [] data) throws SecureStorageException {

		try {
			do_write(name,data);
		} catch (IllegalBlockSizeException | BadPaddingException | CertificateException | UnrecoverableEntryException | NoSuchAlgorithmException | KeyStoreException | IOException | InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
			throw new SecureStorageException(e);
		}
	}

	private void do_write (String name, byte [] data) throws InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException, CertificateException, UnrecoverableEntryException, KeyStoreException, IOException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
		if (ENCRYPTION_KEY_PREFFERENCE_NAME.equals( name )) {
			throw new IllegalArgumentException( "name invalid" );
		}
		SecretKey encryptionkey = getEncryptionKey();
		SharedPreferences pref = ctx.getSharedPreferences( this.sharedPrefsName, Context.MODE_PRIVATE );
		SharedPreferences.Editor edit = pref.edit();
		Cipher aes = Cipher.getInstance( ENCRYPTION_CIPHER );
		// Uses the shared iv loaded by getEncryptionKey; no per-value IV is stored, so read
		// decrypts with that same iv.
		aes.init(Cipher.ENCRYPT_MODE, encryptionkey, new IvParameterSpec( iv ));
		// PKCS5 padding rounds the ciphertext up to a multiple of 16, e.g. 20 bytes of data become
		// 32 bytes, which Base64 turns into 44 characters.
		String encrypted = Base64.encodeToString(aes.doFinal(data), Base64.NO_WRAP);
		AppLogger.verbose("Writing @" + name+":"+encrypted);
		edit.putString( name, encrypted );
		// apply writes to disk asynchronously, but a following read in the same process already
		// sees the value.
		edit.apply();
	}

	public byte [] read (String name) throws SecureStorageException {

		try {
			if (ENCRYPTION_KEY_PREFFERENCE_NAME.equals( name )) {
				// IllegalArgumentException is not in the catch list, so it reaches the caller
				// unwrapped.
				throw new IllegalArgumentException( "name invalid" );
			}
			SecretKey encryptionkey = getEncryptionKey();
			SharedPreferences pref = ctx.getSharedPreferences( this.sharedPrefsName, Context.MODE_PRIVATE );
			Cipher aes = Cipher.getInstance( ENCRYPTION_CIPHER );
			// The cipher is set up before the value is looked up, so key or IV errors surface even
			// for names that were never written.
			aes.init(Cipher.DECRYPT_MODE, encryptionkey, new IvParameterSpec( iv ));
			String encrypted = pref.getString( name, null );
			// Returns null when the name has no value; decrypting with a different key or IV
			// typically fails with BadPaddingException, which is wrapped.
			return ( encrypted != null ) ? aes.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)) : null;
		} catch (IllegalBlockSizeException | BadPaddingException | CertificateException | UnrecoverableEntryException | NoSuchAlgorithmException | KeyStoreException | IOException | InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
			throw new SecureStorageException(e);
		}
	}

	/**
	 * Checks only presence, without decrypting, so it also returns true for the internal key and
	 * IV names.
	 */
	public boolean hasValueForKey (String name) {
		SharedPreferences pref = ctx.getSharedPreferences( this.sharedPrefsName, Context.MODE_PRIVATE );
		return pref.getString( name, null ) != null;
	}

}
