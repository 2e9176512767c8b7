/*
 * Wraps one private SharedPreferences file and prefixes every key with the current environment
 * value from AppConfig, so entries for different environments do not collide. The constructor
 * opens the file and one editor that all writes reuse. Reads return fixed defaults for absent
 * keys, and writes and removals commit at once. Empty keys, and empty string values, are rejected
 * with errors built by ExceptionMapper.
 */
package app.rem.transaction;

import android.content.Context;
import android.content.SharedPreferences;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.AppConfig;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import lombok.SneakyThrows;

/**
 * Helper class to work on shared prefs
 */
public class SessionPrefs {

    public SharedPreferences sharedPrefs;
    /**
     * Single editor shared by all writes; each write commits right after its change, so nothing is
     * left pending.
     */
    public SharedPreferences.Editor prefsEditor;

    @SneakyThrows
    public SessionPrefs(Context context) {
        if (context == null) {
            timber.log.Timber.e("Context is null", new Object[0]);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Requires Application Context");
        }
        // Every instance opens this same file name, so all instances see the same stored data.
        sharedPrefs = context.getSharedPreferences("com.valsaro.remmodule_ASDK_REM", Context.MODE_PRIVATE);
        if (sharedPrefs == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.ILLEGAL_STATE, "Unable to fetch SharedPreferences");
        }
        prefsEditor = sharedPrefs.edit();
    }

    public boolean hasKey(String key) {
        // Keys are joined with no separator; for example environment "dev" and key "token" give
        // "devtoken". Use this to tell an absent key from a stored default.
        return sharedPrefs.contains(AppConfig.INSTANCE.environment+key);
    }

    @SneakyThrows
    public String getString(String key){
        if (key.isEmpty()) {
            timber.log.Timber.e("Key is null or empty", new Object[0]);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Key is null or empty");
        }
        // An absent key yields the empty string, a value putString itself refuses to store.
        return sharedPrefs.getString(AppConfig.INSTANCE.environment+key, "");
    }

    public boolean getBoolean(String key) throws ASDKException{
        if (key.isEmpty()) {
            timber.log.Timber.e("Key is null or empty", new Object[0]);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Key is null or empty");
        }
        return sharedPrefs.getBoolean(AppConfig.INSTANCE.environment+key, false);
    }

    public long getLong(String key) throws ASDKException {
        if (key.isEmpty()) {
            timber.log.Timber.e("Key is null or empty", new Object[0]);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Key is null or empty");
        }
        // An absent key yields 0, which cannot be told from a stored 0 without hasKey.
        return sharedPrefs.getLong(AppConfig.INSTANCE.environment+key, 0L);
    }

    @SneakyThrows
    public void remove(String key){
        if (key == null || key.isEmpty()) {
            timber.log.Timber.e("Key is null or empty", new Object[0]);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Key is null or empty");
        }
        prefsEditor.remove(AppConfig.INSTANCE.environment+key);
        // commit writes synchronously, so the removal is stored before the method returns.
        prefsEditor.commit();
    }

    public void putString(String key, String value) throws ASDKException {
        if (key.isEmpty()) {
            timber.log.Timber.e("Key is null or empty", new Object[0]);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Key is null or empty");
        }
        // Null and empty values are refused, so clearing a string entry has to go through remove.
        if(value == null || value.isEmpty()){
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Value is null or empty");
        }
        prefsEditor.putString(AppConfig.INSTANCE.environment+key,value);
        prefsEditor.commit();
    }

    public void putBoolean(String key, boolean value) throws ASDKException {
        if (key.isEmpty()) {
            timber.log.Timber.e("Key is null or empty", new Object[0]);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Key is null or empty");
        }
        prefsEditor.putBoolean(AppConfig.INSTANCE.environment+key, value);
        prefsEditor.commit();
    }
}
