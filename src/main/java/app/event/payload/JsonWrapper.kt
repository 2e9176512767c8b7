/*
 * Value type in a TraceSnapshot tree, built from a Gson JsonElement.
 */
package app.event.payload

import com.google.gson.JsonElement

class JsonWrapper(value: JsonElement) {
}
