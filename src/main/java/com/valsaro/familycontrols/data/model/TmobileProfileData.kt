/*
 * Pairs a read-only, nullable id with a reassignable, nullable tmobileId string.
 */
package com.valsaro.familycontrols.data.model

data class TmobileProfileData( val id: Long?, var tmobileId:String?)
