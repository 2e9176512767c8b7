/*
 * Holds one customer's role strings; the list itself may be null.
 */
package com.valsaro.familycontrols.data.model

data class Customers(
    var customerToBARoles: List<String>?
)
