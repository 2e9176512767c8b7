/*
 * Data holder wrapping a nullable, mutable list of ASDKAccountDetails entries.
 */
package com.valsaro.familycontrols.data.model.asdktokendetails

data class ASDKEntDetails(
        var acct: List<ASDKAccountDetails>?)
