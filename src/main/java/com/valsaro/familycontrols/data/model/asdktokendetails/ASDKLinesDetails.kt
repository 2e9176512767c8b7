/*
 * Innermost data holder of the nested model, with two nullable mutable strings.
 */
package com.valsaro.familycontrols.data.model.asdktokendetails

data class ASDKLinesDetails(
        var r: String?,
        var phnum: String?)
