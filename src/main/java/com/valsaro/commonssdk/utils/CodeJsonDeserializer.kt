/*
 * Gson uses this deserializer to build an AuthCode from an authorization-code response, copying
 * each field by its JSON key. The user_id key falls back to uuid, and user_input is converted to a
 * UserContact through JsonUtils.parseUserInput.
 */
package com.valsaro.commonssdk.utils

import auth.feature.AuthCode
import app.sdk.core.util.getJsonStringValue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Type mapper class to map  JSONObject to AuthCode object.
 */
object CodeJsonDeserializer : JsonDeserializer<AuthCode?> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): AuthCode {
        val jsnObj = json.asJsonObject
        val codeResponse = AuthCode()
        codeResponse.userId = jsnObj.getJsonStringValue("user_id") ?: jsnObj.getJsonStringValue("uuid")
        codeResponse.ssoSessionTtl = jsnObj.getJsonStringValue("sso_session_ttl")
        codeResponse.code = jsnObj.getJsonStringValue("code")
        codeResponse.ssoSessionId = jsnObj.getJsonStringValue("sso_session_id")
        codeResponse.sessionNumber = jsnObj.getJsonStringValue("session_number")
        codeResponse.statusCode = jsnObj.getJsonStringValue("statusCode")
        codeResponse.redirectUri = jsnObj.getJsonStringValue("redirect_uri")
        codeResponse.refreshToken = jsnObj.getJsonStringValue("refresh_token")
        // Unlike AccessTokenJsonDeserializer, this reads user_input through getJsonStringValue
        // rather than taking the element's raw JSON text. parseUserInput throws SDKSystemException
        // when text containing "{" fails to parse.
        codeResponse.userContact = JsonUtils.parseUserInput(jsnObj.getJsonStringValue("user_input"))

        return codeResponse
    }
}
