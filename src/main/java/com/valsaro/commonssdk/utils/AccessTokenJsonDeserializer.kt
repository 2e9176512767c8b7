/*
 * Gson uses this deserializer to build an AuthToken from a token response object, copying each
 * known field by its JSON key. Most fields are copied as strings. The TTL becomes a float, and the
 * id_tokens array is flattened into a single map. The user_input and userInfo parts are handed to
 * JsonUtils.parseUserInput and Gson respectively, and absent parts become empty objects rather
 * than null.
 */
package com.valsaro.commonssdk.utils

import auth.feature.AuthToken
import auth.feature.UserInfoDetails
import app.sdk.core.util.getJsonStringValue
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONException

/**
 * Type mapper class to map  JSONObject to AuthToken object.
 */
object AccessTokenJsonDeserializer : JsonDeserializer<AuthToken?> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): AuthToken? {
        // asJsonObject throws if the element is not a JSON object, so a top-level array or
        // primitive fails here.
        val jsnObj: JsonObject = json.asJsonObject
        val accessTokenResponse = AuthToken().apply {
            accessToken = jsnObj.getJsonStringValue("access_token")
            accessTokenType = jsnObj.getJsonStringValue("access_token_type")
            // A missing TTL becomes 0.0f, while a present but non-numeric value makes toFloat
            // throw NumberFormatException.
            accessTokenTtl = if (jsnObj.getJsonStringValue("access_token_ttl") != null) {
                jsnObj.getJsonStringValue("access_token_ttl")?.toFloat()!!
            } else {
                0.0f
            }
            code = jsnObj.getJsonStringValue("code")
            ssoSessionId = jsnObj.getJsonStringValue("sso_session_id")
            ssoSessionTtl = jsnObj.getJsonStringValue("sso_session_ttl")
            scope = jsnObj.getJsonStringValue("scope")
            // Falls back to the uuid key when user_id is absent.
            userId = jsnObj.getJsonStringValue("user_id") ?: jsnObj.getJsonStringValue("uuid")
            tmobileId = jsnObj.getJsonStringValue("tmobileid")
            sessionNumber = jsnObj.getJsonStringValue("session_number")
            var jsonArrayInfo: String? = null
            if (jsnObj.has("id_tokens")) {
                // toString gives the element's JSON text. If id_tokens was sent as a JSON string,
                // this text is quoted and escaped, so the first JSONArray attempt below fails and
                // the stripped form is used.
                jsonArrayInfo = jsnObj.get("id_tokens").toString()
            }
            val idTokenMapArrayList: ArrayList<HashMap<String, String>>

            if (jsonArrayInfo != null && jsonArrayInfo.isNotEmpty()) {
                // One map collects the keys of every array element, so a later duplicate key
                // overwrites an earlier one. For example, [{"a":"1"},{"a":"2","b":"3"}] yields the
                // single map {a=2, b=3}.
                val dataObj = HashMap<String, String>()
                var idToken: String
                var jsonStr = jsonArrayInfo

                // When the text does not parse as it is, backslashes and quotes are stripped so an
                // array sent as an escaped string still parses. org.json accepts the resulting
                // unquoted keys and values.
                jsonStr = jsonStr.replace("\\", "")
                jsonStr = jsonStr.replace("\"", "")
                val obj = try {
                    JSONArray(jsonArrayInfo)
                } catch (e: JSONException) {
                    JSONArray(jsonStr)
                }
                var keys: Iterator<String>

                for (n in 0 until obj.length()) {
                    val jsonObject = obj.getJSONObject(n)
                    keys = jsonObject.keys()

                    while (keys.hasNext()) {
                        idToken = keys.next()
                        // getString turns non-string values into their text form.
                        dataObj[idToken] = jsonObject.getString(idToken)
                    }
                }
                // The list always holds exactly one map, which is empty when id_tokens is absent
                // or blank.
                idTokenMapArrayList = arrayListOf(dataObj)
            } else {
                val data = HashMap<String, String>()
                idTokenMapArrayList = arrayListOf(data)
            }
            idTokens = idTokenMapArrayList
            var jsonObject: String? = null
            if (jsnObj.has("user_input")) {
                jsonObject = jsnObj.get("user_input").toString()
            }
            // Passes the raw JSON text of user_input, or null when it is absent. A null yields an
            // empty UserContact.
            userContact = JsonUtils.parseUserInput(jsonObject)
            val userInfoStr = jsnObj.getJsonStringValue("userInfo")

            // Gson returns null for null input, so a missing userInfo becomes an empty
            // UserInfoDetails.
            userInfoDetails =
                Gson().fromJson(userInfoStr, UserInfoDetails::class.java) ?: UserInfoDetails()
            firstName = jsnObj.getJsonStringValue("firstName") ?: ""
            refreshTokenAlt = jsnObj.getJsonStringValue("refresh_token")
            statusCode = jsnObj.getJsonStringValue("statusCode")
        }
        return accessTokenResponse
    }

}
