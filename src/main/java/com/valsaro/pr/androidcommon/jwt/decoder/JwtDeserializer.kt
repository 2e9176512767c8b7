package com.valsaro.pr.androidcommon.jwt.decoder

import app.event.payload.JsonWrapper
import app.event.payload.TraceSnapshot
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.util.Date
import java.util.HashMap

/**
 * Gson deserializer that turns a JWT payload object into a TraceSnapshot. Registered claims become
 * typed fields (exp is its timestamp), and every entry is also kept, wrapped, in tree.
 */
internal class JwtDeserializer : JsonDeserializer<TraceSnapshot> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TraceSnapshot {
        // Only a JSON object is accepted; JSON null and every other element type throw
        // DecodeException.
        if (json.isJsonNull || !json.isJsonObject) {
            throw DecodeException("The JSON has an invalid format.")
        }
    
        val payloadJsonObject: JsonObject = json.asJsonObject
        val payloadClaims: Map<String, JsonWrapper> = payloadJsonObject
            .entrySet()
            .associateTo(HashMap()) { it.key to JsonWrapper(it.value) }

        
        return TraceSnapshot(
            traceFileName = getStringClaim(payloadJsonObject, "iss"),
        
            requestTraceType = getStringClaim(payloadJsonObject, "sub")
,
            timestamp = getDateClaim(payloadJsonObject, "exp"),
        
            startTime = getDateClaim(payloadJsonObject, "nbf")
,
            endTime = getDateClaim(payloadJsonObject, "iat"),
        
            traceId = getStringClaim(payloadJsonObject, "jti")
,
        
            aud = if (payloadJsonObject.has("aud")) {
                // If 'aud' is serialized in the JSON payload as single value, we still want to be able to handle properly parse the
                // token and expose the aud as a List object.
                val audJsonElement = payloadJsonObject.get("aud")
                // 'aud' may be a single string or an array. Both become a list, and a missing
                // 'aud' gives an empty list.
                if (audJsonElement.isJsonArray) {
                    audJsonElement.asJsonArray
                        .map { it.asString }
                } else {
                    listOf(audJsonElement.asString)
                }
            } else {
                listOf()
            }
        ,
            tree = payloadClaims
        

)
    }
    

    /**
     * A missing claim gives null. A present but non-numeric value throws from asLong.
     */
    fun getDateClaim(jsonObject: JsonObject, name: String): Date? {
        if (!jsonObject.has(name)) {
            return null
        }

        val seconds = jsonObject.get(name)
            .asLong

        // The claim is in seconds and Date takes milliseconds, e.g. 1500000000 becomes
        // Date(1500000000000).
        return Date(seconds * 1000)
    }

    fun getStringClaim(jsonObject: JsonObject, name: String): String? {
        if (!jsonObject.has(name)) {
            return null
        }

        return jsonObject.get(name)
            .asString

    }
}
