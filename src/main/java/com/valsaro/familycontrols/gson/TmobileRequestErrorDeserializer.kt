/*
 * Gson deserializer that maps a JSON object's integer "code" field to the ErrorCode constant with
 * the same code, returning UNKNOWN_ERROR otherwise.
 */
package com.valsaro.familycontrols.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.sdk.common.errors.codes.ErrorCode
import timber.log.Timber
import java.lang.reflect.Type

class TmobileRequestErrorDeserializer : JsonDeserializer<ErrorCode> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ErrorCode {
        val errorType = ErrorCode.UNKNOWN_ERROR

        val jsonObject = json.asJsonObject ?: return errorType

        if (!jsonObject.has(JSON_KEY_TYPE)) {
            return errorType
        }

        try {
            // A non-numeric or null value makes asInt throw a RuntimeException, which is logged
            // below; for example, {"code": "x"} yields UNKNOWN_ERROR.
            val errorCode = jsonObject.get(JSON_KEY_TYPE).asInt
            // The first constant whose code matches is returned, so an unmatched code also ends at
            // UNKNOWN_ERROR.
            for (error in ErrorCode.values()) {
                if (errorCode == error.code) {
                    return error
                }
            }
        } catch (e: RuntimeException) {
            Timber.e(e)
        }

        return errorType
    }

    companion object {

        private const val JSON_KEY_TYPE = "code"
    }
}
