/*
 * Reads and writes session values in a private SharedPreferences file, always putting the current
 * AppConfig environment in front of each key. Building an instance checks the context and the
 * preferences file, then moves values from the older "sdk" file to the new keys. Each moved value
 * goes through putString or putBoolean, so it lands under the current environment's prefix. Each
 * write commits at once, so a later read sees it.
 */
package app.auth.ras.response;

import android.content.Context;
import android.content.SharedPreferences;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.AppConfig;
import lombok.SneakyThrows;

public class SessionPrefs {
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    @SneakyThrows
    public SessionPrefs(Context context) {
        // A missing context is turned into a system error and thrown unchecked through
        // SneakyThrows, so the object is never built half-set.
        if (context == null) {
            timber.log.Timber.e("context is null", new Object[0]);
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Requires Application Context");
        }

        this.context = context;
        prefs = context.getSharedPreferences("com.valsaro.rassdk_ASDK_RAS", Context.MODE_PRIVATE);
        if (prefs == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.ILLEGAL_STATE, "unable to fetch SharedPreferences");
        }
        // A single editor is kept and reused by every write method for the object's lifetime.
        editor = prefs.edit();
        String legacyKey = "";
        String migrateKey = "";
        //backward compatibility: move values from the legacy "sdk" preferences to the new keys
        SharedPreferences legacy = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
        SharedPreferences.Editor legacyEditor = legacy.edit();
        //migrate isbasregistered boolean key
        // check only if old key is present
        if(legacy.contains("ui_is_bio_registered")) {
            // Only a stored true is moved; a stored false is left in the legacy file and not
            // copied.
            boolean basenabled = legacy.getBoolean("ui_is_bio_registered", false);
            //migrate only if value is true
            if(basenabled) {
                    //old key exists and has a valid value, migrate it to new one
                    legacyKey = "ui_is_bio_registered";
                    migrateKey = "com.valsaro.rassdk.isbasregistered";
                    timber.log.Timber.d("Legacy Preference found %s = %s, migrating to new key %s", new Object[]{legacyKey, basenabled, migrateKey});
                    putBoolean(migrateKey, basenabled);
                    // The legacy key is removed only after the new key has been committed, so a
                    // failed copy leaves the old value in place.
                    legacyEditor.remove(legacyKey).commit();
            }
        }
        //migrate ui_user_id
        if(legacy.contains("ui_user_id")){
            String accesstoken_uuid = legacy.getString("ui_user_id", "");
            //only if value is not empty
            if (!accesstoken_uuid.isEmpty()){
                    legacyKey = "ui_user_id";
                    migrateKey = "com.valsaro.userId";
                    timber.log.Timber.d("Legacy Preference found %s = %s, migrating to new key %s", new Object[]{legacyKey, accesstoken_uuid, migrateKey});
                    putString(migrateKey, accesstoken_uuid);
                    legacyEditor.remove(legacyKey).commit();
            }
        }
        //migrate ui_first_name
        if(legacy.contains("ui_first_name")){
            String firstname = legacy.getString("ui_first_name", "");
            //only if value is not empty
            if (!firstname.isEmpty()){
                    legacyKey = "ui_first_name";
                    migrateKey = "com.valsaro.firstName";
                    timber.log.Timber.d("Legacy Preference found %s = %s, migrating to new key %s", new Object[]{legacyKey, firstname, migrateKey});
                    putString(migrateKey, firstname);
                    legacyEditor.remove(legacyKey).commit();
            }
        }

        //migrate access_token_uuid, or authcode_uuid if the former is absent
        String authcode_uuid = "";
        migrateKey = "com.valsaro.uuid";
        // When both legacy keys exist, "access_token_uuid" wins, and "authcode_uuid" is read only
        // if the first is absent.
        if(legacy.contains("access_token_uuid")) {
            legacyKey = "access_token_uuid";
            authcode_uuid = legacy.getString(legacyKey, "");
            timber.log.Timber.d("Legacy Preference found %s, migrating to new key %s", new Object[]{legacyKey, migrateKey});
        }else if(legacy.contains("authcode_uuid")){
            legacyKey = "authcode_uuid";
            authcode_uuid = legacy.getString(legacyKey, "");
            timber.log.Timber.d("Legacy Preference found %s, migrating to new key %s", new Object[]{legacyKey, migrateKey});
        }
        // Once a non-empty value is moved, both legacy keys are removed, including the one that
        // lost. With an empty value neither is removed.
        if (authcode_uuid != null && !authcode_uuid.isEmpty()) {
                putString(migrateKey, authcode_uuid);
                legacyEditor.remove("access_token_uuid").commit();
                legacyEditor.remove("authcode_uuid").commit();
        }
    }

    // keys are stored with the environment prefix
    public String getString(String key){
        // The stored key is environment + key, and a missing value comes back as "".
        return prefs.getString(AppConfig.INSTANCE.environment+key, "");
    }

    // BAS counts as enabled until a value has been stored for it
    public boolean getBoolean(String key){
        // "com.valsaro.rassdk.isBasEnabled" reads as true until some value has been stored for it.
        // Once false is stored it reads as false. Any other missing key reads as false.
        if (key.equals("com.valsaro.rassdk.isBasEnabled") && !prefs.contains(AppConfig.INSTANCE.environment+key)) {
            return true;
        }
        return prefs.getBoolean(AppConfig.INSTANCE.environment+key, false);
    }

    public void remove(String key){
        // Only the entry under the current environment's prefix is removed; the same key stored
        // under another environment stays.
        editor.remove(AppConfig.INSTANCE.environment+key);
        editor.commit();
    }

    @SneakyThrows
    public void putString(String key, String value){
        // A null value is thrown as a system error, while "" is still accepted and stored.
        if(value == null){
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "value is empty");
        }
        editor.putString(AppConfig.INSTANCE.environment+key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value){
        editor.putBoolean(AppConfig.INSTANCE.environment+key, value);
        editor.commit();
    }

    /**
     * Writes to the same prefixed key and commits in the same way as putBoolean.
     */
    public void saveBoolean(String key, boolean value){
        editor.putBoolean(AppConfig.INSTANCE.environment+key, value);
        editor.commit();
    }


}
