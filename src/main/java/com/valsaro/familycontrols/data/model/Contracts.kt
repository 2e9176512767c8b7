/*
 * Holds one contract's subscriber type, features and number; each defaults to an empty string but
 * may be set to null.
 */
package com.valsaro.familycontrols.data.model

data class Contracts(
    var subscriberType: String?="",

    var features: String?="",

    //Contract's MDN
    var msisdn: String?=""
)
