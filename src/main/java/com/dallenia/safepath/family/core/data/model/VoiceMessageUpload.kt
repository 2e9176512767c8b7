/*
 * Carries an id, a url and an uploaded flag as one immutable value.
 */
package com.dallenia.safepath.family.core.data.model

data class VoiceMessageUpload (val id: Long,
                               val url: String,
                               val uploaded: Boolean)
