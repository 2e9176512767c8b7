/*
 * Holds a voice recording's file name, url, upload and download flags and length, with a copy
 * helper.
 */
package com.dallenia.safepath.family.core.data.model

data class VoiceMessage (
        var fileName: String,
        var url: String,
        var uploaded: Boolean,
        var downloaded: Boolean,
        var length : Int = 0){
    /**
     * Because id is declared outside the constructor, equals, hashCode and copy ignore it, and
     * deepCopy leaves the new message's id at 0.
     */
    var id: Long = 0
    fun deepCopy(fileName: String = this.fileName,
                 url: String = this.url,
                 uploaded: Boolean = this.uploaded,
                 downloaded: Boolean = this.downloaded,
                 duration: Int = this.length
    ): VoiceMessage {
        return VoiceMessage(fileName, url,uploaded, downloaded, duration)
    }
}
