package com.telleria.circlehome.logic.parse

import com.telleria.circlehome.model.hw.FirmwareVersionsInfo
import com.telleria.circlehome.utils.Logger2

object FirmwareVersionsResponseParser {

    private val TAG = FirmwareVersionsResponseParser::class.java.canonicalName

    fun parseFirmwareVersions(response: String?): FirmwareVersionsInfo {
        if (response == null)
            // A null response gives the same all-empty info as a response with none of the keys.
            return FirmwareVersionsInfo("", "", "", "")
        val tokens = response.split("\\s+".toRegex())
        // Trailing whitespace leaves an empty last token, so the list is cut after the last
        // non-empty one. All-blank input gives -1 and no pairs.
        val lastIndex = tokens.indexOfLast { it.isNotEmpty() }
        // Leading whitespace leaves an empty first token, so the list starts at the first non-empty one.
        val firstIndex = tokens.indexOfFirst { it.isNotEmpty() }
        val values = if (lastIndex < 0) emptyList<String>() else tokens.subList(firstIndex, lastIndex+1)
        // Tokens alternate key and value; an unpaired trailing key is dropped
        val map = values.windowed(2, 2, false) { (key, value) -> key to value }.toMap()
        Logger2.d(
            TAG,
            "parseFirmwareVersions response=$response, " +
                    "tokens=$values, " +
                    "size=${values.size}, " +
                    "map=$map"
        )
        return FirmwareVersionsInfo(
            updater = map["updater_ver"] ?: "",
            firmware = map["firmware_ver"] ?: "",
            database = map["database_ver"] ?: "",
            priority = map["priority"] ?: "",
        )
    }
}
