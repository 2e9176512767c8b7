/*
 * Keeps three of its constructor arguments as read-only properties: the timestamp, the audience
 * list, and a map from string keys to JsonWrapper values.
 */
package app.event.payload

import java.util.Date

class TraceSnapshot(traceFileName: String?, requestTraceType: String?, timestamp: Date?, startTime: Date?, endTime: Date?,
                    traceId: String?, aud: List<String>,
                    tree: kotlin.collections.Map<String, JsonWrapper>) {

        val timestamp:Date?

        val audiences:List<String>

        val tree:kotlin.collections.Map<String, JsonWrapper>

        init {
            this.timestamp = timestamp
            // The aud argument is exposed under the name audiences.
            this.audiences = aud
            this.tree = tree
        }
}
