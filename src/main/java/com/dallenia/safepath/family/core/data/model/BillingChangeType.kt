/*
 * Enum telling whether a billing change applies immediately or is deferred.
 */
package com.dallenia.safepath.family.core.data.model

enum class BillingChangeType {
    Immediate,
    Deferred
}
