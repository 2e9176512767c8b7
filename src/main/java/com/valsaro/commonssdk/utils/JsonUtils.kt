/*
 * Parses token and code responses by registering the matching deserializer object on a fresh Gson
 * instance for each call. The companion also URL-encodes the local part of a user_input e-mail. It
 * further turns user_input text into a UserContact, which both deserializers rely on.
 */
package com.valsaro.commonssdk.utils

import auth.feature.AuthCode
import auth.feature.AuthToken
import auth.feature.UserContact
import app.error.mapper.ExceptionMapper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import timber.log.Timber

/**
 * This is JSONUtils. Parses access token and code responses.
 */
class JsonUtils {

    fun parseAccessToken(jsonText: String?): AuthToken {
        val gsonInstance = GsonBuilder()
        gsonInstance.registerTypeAdapter(
            AuthToken::class.java,
            accessTokenJsonDeserializer
        )
        // A new Gson is built on every call, and the registered object deserializer does all the
        // field mapping.
        return gsonInstance.create().fromJson(jsonText, AuthToken::class.java)
    }

    fun parseCode(jsonText: String?): AuthCode? {
        val gsonInstance = GsonBuilder()
        gsonInstance.registerTypeAdapter(
            AuthCode::class.java,
            codeJsonDeserializer
        )
        return gsonInstance.create().fromJson(jsonText, AuthCode::class.java)
    }

    companion object {

        /**
         * Access token json deserializer object.
         * This object helps in parsing the AuthToken JSON to an AuthToken
         * object
         */
        private val accessTokenJsonDeserializer: AccessTokenJsonDeserializer =
            AccessTokenJsonDeserializer

        /**
         * Code json deserializer object.
         * This object helps in parsing the AuthCode JSON to an AuthCode
         * object
         */
        private val codeJsonDeserializer: CodeJsonDeserializer = CodeJsonDeserializer

        /**
         * URL-encodes the part of the user input e-mail before the "@".
         * Returns the input unchanged if it can't be processed.
         */
        fun encodeUserInputEmail(responseData: String): String {
            var mJsonData = responseData
            try {
                // This plain text check skips the JSON parse when either key is missing from the
                // text.
                if (mJsonData.contains("user_input") && mJsonData.contains(
                        "email"
                    )
                ) {
                    val json = JSONObject(mJsonData)
                    val jsonUserInput = json["user_input"] as JSONObject
                    val emailStr = jsonUserInput.getString("email")
                    // If there is no "@", indexOf returns -1 and substring throws. The catch below
                    // then returns the input unchanged.
                    val atIndex = emailStr.indexOf("@")
                    var email = emailStr.substring(0, atIndex)
                    email = URLEncoder.encode(email, "UTF-8")
                    val emailDomain = emailStr.substring(atIndex)
                    jsonUserInput.put("email", "$email$emailDomain")
                    json.put("user_input", jsonUserInput)
                    mJsonData = json.toString()
                }
            } catch (ignore: Exception) {
            }
            return mJsonData
        }

        fun parseUserInput(responseData: String?): UserContact {
            val userContact: UserContact =
                if (responseData != null && responseData != "" && responseData.contains("{")) {
                    try {
                        // nextValue reads the first JSON value. If that value is a string wrapping
                        // an object, toString gives the inner object text for Gson to parse.
                        Gson()
                            .fromJson(JSONTokener(responseData).nextValue().toString(),
                                UserContact::class.java)
                    } catch (e: JSONException) {
                        Timber.d(e.message)
                        ExceptionMapper.getInstance()
                        // A JSON parse failure is logged and then rethrown as SDKSystemException
                        // with the original cause.
                        throw SDKSystemException(e, e.message)
                    }
                } else {
                    UserContact()
                }
            return userContact
        }
    }
}
