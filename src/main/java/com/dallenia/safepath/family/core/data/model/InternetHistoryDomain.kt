/*
 * Pairs a domain string with an optional id.
 */
package com.dallenia.safepath.family.core.data.model

data class InternetHistoryDomain(
        val domain: String,
        val id: String?)
