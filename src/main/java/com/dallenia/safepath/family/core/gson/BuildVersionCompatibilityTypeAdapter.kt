/*
 * Reads build versions from JSON that may be stored either as separate major, minor and
 * maintenance fields or in another form handled by the delegate adapter.
 */
package com.dallenia.safepath.family.core.gson

import app.migration.product.ProductMigrationManager
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.dallenia.safepath.family.core.data.model.BuildVersion
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class BuildVersionCompatibilityTypeAdapter(productMigrationManager: ProductMigrationManager?, defaultTypeAdapter: TypeAdapter<*>) :
    BaseTypeAdapter<Any>(productMigrationManager, defaultTypeAdapter as TypeAdapter<Any>) {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        // Throws if the element is not a JSON object.
        val obj: JsonObject = json.asJsonObject
        // The presence of any one key selects the field form; missing ones become 0, so
        // {"major":2} yields BuildVersion.from(2, 0, 0).
        if (obj.has("major") or obj.has("minor") or obj.has("maintenance")) {
            val major: Int = obj.get("major")?.asInt ?: 0
            val minor: Int = obj.get("minor")?.asInt ?: 0
            val maintenance: Int = obj.get("maintenance")?.asInt ?: 0
            return BuildVersion.from(major, minor, maintenance)
        }
        // Every other object shape falls through to the default adapter passed into the
        // constructor.
        return delegate.fromJsonTree(json)
    }

}
