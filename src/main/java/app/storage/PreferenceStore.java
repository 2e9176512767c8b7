/*
 * Wraps one private SharedPreferences file as a process-wide singleton, storing strings, booleans,
 * ints and longs under keys that are always prefixed with the current AppConfig environment. Each
 * put goes through the single editor created in the constructor and commits right away, and reads
 * return fixed defaults when a key is absent. putString also hands each change to the updates
 * field before writing.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.AppConfig;
import dat.change.model.DatChangeModel;

import lombok.SneakyThrows;

import s2.s.r;

public class PreferenceStore {
    public static PreferenceStore instance = null;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public r<DatChangeModel> updates = new r<>();

    /**
     * Lombok's SneakyThrows lets the ExceptionMapper results be thrown without a throws clause.
     */
    @SneakyThrows
    public PreferenceStore(Context context) {
        if (context == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Requires Application Context");
        }
        this.preferences = context.getSharedPreferences("com.valsaro.mivafen_ASDK_DAT", Context.MODE_PRIVATE);
        if (preferences != null) {
            this.editor = preferences.edit();
        } else {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.ILLEGAL_STATE, "unable to fetch SharedPreferences");
        }
    }

    /**
     * The context is used only on the first call; later calls return the stored instance and
     * ignore their argument.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    @SneakyThrows
    public String getString(String key) {
        if(key == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "key is empty");
        } else {
            // The environment is joined directly in front of the key with no separator, so data
            // written under one environment is not seen under another. A missing key yields an
            // empty string.
            return this.preferences.getString(AppConfig.INSTANCE.environment + key, "");
        }
    }

    /**
     * Unlike getString, this does not reject a null key: string concatenation turns it into the
     * text "null".
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(AppConfig.INSTANCE.environment + key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(AppConfig.INSTANCE.environment + key, 0);
    }


    public void remove(String key) {
        editor.remove(AppConfig.INSTANCE.environment + key);
        editor.commit();
    }

    public long getLong(String key) {
        return preferences.getLong(AppConfig.INSTANCE.environment + key, 0L);
    }

    public void putLong(String key, long value) {
        editor.putLong(AppConfig.INSTANCE.environment + key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(AppConfig.INSTANCE.environment + key, value);
        editor.commit();
    }

    @SneakyThrows
    public void putString(String key, String value) {
        // This runs before the null checks, so it happens even when the method then throws.
        updates.j(new DatChangeModel(key, value));
        if(key == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "key is empty");
        } else if(value == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "value is empty");
        } else {
            editor.putString(AppConfig.INSTANCE.environment + key, value);
            editor.commit();
        }
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(AppConfig.INSTANCE.environment + key, value);
        editor.commit();
    }
}
