/*
 * Lists the kinds of legal document; ParentalConsent is the only one defined.
 */
package com.valsaro.familycontrols.data.model

enum class LegalDocumentType {
    ParentalConsent
}
