/*
 * Groups a billing account code with its customers and contracts; any field may be null.
 */
package com.valsaro.familycontrols.data.model

data class ExtendedLines(
    var customers: List<Customers>?,
    var contracts: List<Contracts>?,
    var billingAccountCode: String?
)
