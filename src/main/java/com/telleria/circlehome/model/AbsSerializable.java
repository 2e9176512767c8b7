/*
 * Saves a subclass instance to a file with Java serialization and reads it back through a static
 * factory. By default the file is "circle_cache.bin" in the app's data directory. Saving and
 * restoring synchronize on one class-wide lock, so no write or read overlaps another, whatever the
 * instance. Each instance saves at most once per second. Failures are logged and reported, not
 * thrown. Restoring returns null when the file is missing, holds an unknown class or fails to
 * read.
 */
package com.telleria.circlehome.model;

import android.content.Context;

import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DebugUtils;
import com.telleria.circlehome.utils.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ConcurrentModificationException;

public abstract class AbsSerializable implements Serializable {
	/**
	 * The hashCode()%10000 suffix tells instances apart in logs; for example, 123456789 gives
	 * 6789. The suffix is negative when the hash is negative.
	 */
	private final String TAG = AbsSerializable.class.getCanonicalName()+(hashCode()%10000);

	/**
	 * Not transient, so it is written out and restored with the object. Starting at zero lets the
	 * first save pass the throttle.
	 */
	private long mLastSaveCacheTimeMs = 0;
	
	/**
	 * Static, so it is shared by every instance and by the static restore methods.
	 */
	private final static Object fileLock = new Object();

	
	public AbsSerializable() {
		
	}
	
	public void saveInstanceToFile(Context context) {
		Logger2.v(TAG, "saveInstanceToFile");
		saveInstanceToFile(context, "circle_cache.bin");
	}

	public void saveInstanceToFile(Context context, String fileName) {
		saveInstanceToFile(context, fileName, true);
	}
	
	/**
	 * When saveToAppData is false, fileName is used as given, and a relative name resolves against
	 * the process working directory.
	 */
	public void saveInstanceToFile(Context context, String fileName, boolean saveToAppData) {
		Logger2.d(TAG, "saveInstanceToFile "+fileName+", saveToAppData:"+saveToAppData);
		synchronized (fileLock) {
			if (context == null) {
				Logger2.e(TAG, "Tried to serialize object using null context");
				return;
			}
			
			final long currentTm = System.currentTimeMillis();
			// The throttle works like this: with the last save at 10000 ms, a call at 10800 is
			// skipped and one at 11001 saves. The timestamp is set before writing, so a failed
			// write also blocks retries for a second.
			if (currentTm - mLastSaveCacheTimeMs > 1000L) {
				Logger2.d(TAG, "onSaveInstanceState Saving base 64 encoded cache to file");
				mLastSaveCacheTimeMs = currentTm;
				DebugUtils.printCachedProfiles("saveInstanceToFile");
				
				ByteArrayOutputStream bos = null;
				FileOutputStream fos = null;

				try {
					// Serialize object to the byte array output stream
					bos = new ByteArrayOutputStream();
					// Serializing into memory first means errors such as a collection changing
					// during writeObject surface before the file is opened. Opening the
					// FileOutputStream truncates the existing file.
					ObjectOutputStream os = new ObjectOutputStream(bos);
					os.writeObject(this);
					byte[] serializedBytes = bos.toByteArray();
					bos.close(); bos = null;
	
					// Write the serialized object to the file
					File file;
					if (saveToAppData) {
						final String pkg = context.getApplicationInfo().dataDir;
						file = new File(pkg + "/" + fileName);
					} else {
						file = new File(fileName);
					}
					fos = new FileOutputStream(file);
					fos.write(serializedBytes);
					fos.flush(); fos.close(); fos = null;
					Logger2.d(TAG, "Done writing to file output stream");
				} catch (IOException e) {
					Logger2.w(TAG, "IOException Error serializing object!", e);
					AppUtils.triggerCrashReport(e);
				} catch (ConcurrentModificationException e) {
					Logger2.w(TAG, "ConcurrentModificationException", e);
					AppUtils.triggerCrashReport(e);
				} catch (Exception e) {
					Logger2.w(TAG, "IOException Unknown error serializing object!", e);
					AppUtils.triggerCrashReport(e);
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							Logger2.d(TAG, "", e);
						}
					}
				}
			} else {
				Logger2.d(TAG, "Cache was saved recently - not saving to file");
			}
		}
	}
	
	public static AbsSerializable restoreInstanceFromFile(Context context, String fileName) {
		return restoreInstanceFromFile(context, fileName, true);
	}
	
	/**
	 * fileName and saveToAppData must match what the save used, because the path is resolved the
	 * same way.
	 */
	public static AbsSerializable restoreInstanceFromFile(Context context, String fileName, boolean saveToAppData) {
		final String LTAG = AbsSerializable.class.getCanonicalName();
		synchronized (fileLock) {
			AbsSerializable restored = null;
			if (context == null) {
				Logger2.e(LTAG, "Tried to serialize object using null context");
				return restored;
			}
			
			File file;
			if (saveToAppData) {
				final String pkg = context.getApplicationInfo().dataDir;
				file = new File(pkg + "/" + fileName);
			} else {
				file = new File(fileName);
			}
	
			FileInputStream fis = null;
			ObjectInputStream is = null;
			try {
				fis = new FileInputStream(file);
				is = new ObjectInputStream(fis);
				// If the file holds another type, the cast throws ClassCastException, which the
				// generic catch handles, leaving null.
				restored = (AbsSerializable) is.readObject();
				is.close(); is = null;
				fis.close(); fis = null;
			} catch (FileNotFoundException e) {
				restored = null;
				Logger2.d(LTAG, "FileNotFoundException "+fileName);
			} catch (IOException e) {
				// restored is normally still null here. It is non-null only when reading succeeded
				// and closing the stream failed.
				Logger2.d(LTAG, "IOException", e);
			} catch (ClassNotFoundException e) {
				restored = null;
				Logger2.d(LTAG, "ClassNotFoundException", e);
			} catch (Exception e) {
				Logger2.d(LTAG, "Exception", e);
			} finally {
				if (fis != null) {
					try {fis.close();} catch (IOException e) { Logger2.d(LTAG, "", e); }
				}
			}
	
			return restored;
		} 

		
	}
	
}
