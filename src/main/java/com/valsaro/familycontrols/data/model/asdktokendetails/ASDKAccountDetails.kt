/*
 * Data holder wrapping a nullable, mutable list of ASDKLinesDetails entries.
 */
package com.valsaro.familycontrols.data.model.asdktokendetails

data class ASDKAccountDetails(
        var lines: List<ASDKLinesDetails>?)
