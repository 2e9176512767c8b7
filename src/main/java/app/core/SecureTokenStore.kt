/*
 * Keeps the session token in one of two encrypted stores and copies profile values into a plain
 * SharedPreferences. Construction opens both encrypted files and fixes hasLegacyToken from whether
 * the legacy store holds a token. getToken and putValue use that flag to choose a store for the
 * life of the object. Both readers treat an empty string as broken data and wipe their whole
 * store.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class SecureTokenStore(ctx: Context, sharedPreferencesSafePath: SharedPreferences) {

    val safePathPrefs = sharedPreferencesSafePath
    val circleMediaPrefs: SharedPreferences
    val circleMediaGoPrefs: SharedPreferences
    /**
     * Set once in init, so a token saved later through putValue does not change which store is
     * used.
     */
    val hasLegacyToken: Boolean

    init {
        circleMediaPrefs = ctx.openEncryptedPrefs("CircleMedia.db")
        circleMediaGoPrefs = ctx.openEncryptedPrefs("CircleMediaGo.db")
        // Reading through getCircleMediaValue means an empty legacy token clears the legacy store
        // and leaves this flag false.
        hasLegacyToken = !getCircleMediaValue("token").isNullOrEmpty()
    }

    fun getToken() : String? {
        // In the newer store the token is kept under "gotoken", not "token".
        return if (hasLegacyToken) getCircleMediaValue("token") else getCircleMediaGoValue("gotoken")

    }

    fun putValue(key: String, value: String) {
        if (hasLegacyToken) {
            circleMediaPrefs.edit().putString(key, value).apply()
        } else {
            // Renames "token" to "gotoken" so getToken finds it, and other keys keep their names;
            // e.g. putValue("token", "abc") with no legacy token writes gotoken=abc.
            if (key == "token") {
                circleMediaGoPrefs.edit().putString("gotoken", value).apply()
            } else {
                circleMediaGoPrefs.edit().putString(key, value).apply()
            }
        }
    }

    fun getCircleMediaValue(key: String): String? {
        val value = circleMediaPrefs.getString(key, null)
        // An empty string clears every key in this store, not just this one, and is returned as
        // null.
        if (value != null && value.isEmpty()) {
            circleMediaPrefs.edit().clear().apply()
            return null
        }

        return value;
    }

    fun getCircleMediaGoValue(key: String): String? {
        val value = circleMediaGoPrefs.getString(key, null)
        if (value != null && value.isEmpty()) {
            circleMediaGoPrefs.edit().clear().apply()
            return null
        }

        return value;
    }

    // The signed-in member's data that SyncForegroundService copies from the Circle sign-in into
    // the app's own preferences, which outlive the clearing of both Circle stores.
    fun saveToken(token: String?) = saveProfileValue("PREFS_TOKEN", token)

    fun saveMemberRole(memberRole: String?) = saveProfileValue("PREFS_MEMBER_ROLE", memberRole)

    fun saveUserId(userId: String?) = saveProfileValue("PREFS_USER_ID", userId)

    fun saveProfileId(profileId: String?) = saveProfileValue("PREFS_PROFILE_ID", profileId)

    fun saveProfileName(profileName: String?) = saveProfileValue("PREFS_PROFILE_NAME", profileName)

    fun saveUserEmail(userEmail: String?) = saveProfileValue("PREFS_USER_EMAIL", userEmail)

    fun saveRateApplicationFlow(rateApplicationFlow: String?) =
        saveProfileValue("PREFS_RATE_APPLICATION_FLOW", rateApplicationFlow)

    /** The phone number as the legacy store gave it, kept unchanged (not cleaned up). */
    fun setCirclePhoneNoNotClean(phoneNumber: String?) = saveProfileValue("PREFS_CIRCLE_PHONE_NUMBER", phoneNumber)

    /** The phone number as the newer store gave it, kept unchanged (not cleaned up). */
    fun setCircleGoPhoneNoNotClean(phoneNumber: String?) = saveProfileValue("PREFS_CIRCLE_GO_PHONE_NUMBER", phoneNumber)

    /**
     * apply writes in the background; a null value removes the key, as putString with null does.
     */
    private fun saveProfileValue(key: String, value: String?) {
        safePathPrefs.edit().putString(key, value).apply()
    }

    companion object SecurePrefsFactory  {

        /**
         * Both files share one master key alias from MasterKeys, and each file name gets the
         * package name as a prefix, e.g. "<package>_CircleMediaGo.db".
         */
        fun Context.openEncryptedPrefs(filename: String) : SharedPreferences {
            val ctx = applicationContext
            val prefFileName = "${ctx.packageName}_${filename}"
            val keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
            val mainKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec)

            return EncryptedSharedPreferences.create(
                prefFileName,
                mainKeyAlias,
                this,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }
}
