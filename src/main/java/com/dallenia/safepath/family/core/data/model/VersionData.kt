/*
 * Pairs a binary with a version string, which isGreaterThan parses and compares.
 */
package com.dallenia.safepath.family.core.data.model

data class VersionData(
    val binary: String,
    val version: String
)
