/*
 * Wraps a nullable list of ExtendedLines, each grouping customers and contracts under one billing
 * account.
 */
package com.valsaro.familycontrols.data.model

data class ProfileDetails(
    var extendedLines: List<ExtendedLines>?
)
