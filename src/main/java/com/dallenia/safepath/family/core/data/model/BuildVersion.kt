/*
 * Models a dotted version number as an int array of any length. Equality and hashing compare the
 * arrays element by element. Ordering pads the shorter version with zeros. parse pulls the first
 * run of dotted digits out of a string and gives null for null, empty or digit-free input.
 */
package com.dallenia.safepath.family.core.data.model

import java.util.regex.Pattern
import kotlin.math.max

/**
 * The vararg parameter is kept as an IntArray, which is why equality and hashing use content
 * functions.
 */
class BuildVersion(private vararg val numbers: Int) : Comparable<BuildVersion> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BuildVersion

        // Because lengths must match here, 1.2 and 1.2.0 are not equal, although compareTo returns
        // 0 for them.
        if (!numbers.contentEquals(other.numbers)) return false

        return true
    }

    override fun hashCode(): Int {
        return numbers.contentHashCode()
    }

    override fun toString(): String = numbers.joinToString(".")

    /**
     * Returns the raw difference at the first differing position, not just its sign: 1.2 against
     * 1.2.3 reaches i = 2 with 0 - 3 and returns -3.
     */
    override fun compareTo(other: BuildVersion): Int {
        val maxLength = max(this.numbers.size, other.numbers.size)

        // Missing trailing components count as 0
        for (i in 0 until maxLength) {
            val left = if (i > this.numbers.size - 1) 0 else this.numbers[i]
            val right = if (i > other.numbers.size - 1) 0 else other.numbers[i]

            val majorDiff = left - right
            if (majorDiff != 0) return majorDiff
            if (i == maxLength - 1) return majorDiff
        }

        // Reached only when both versions have no numbers at all.
        return 0
    }

    companion object {
        /**
         * Matches one or more digit groups joined by dots.
         */
        private const val VERSION_REGEX = "(\\d+(?:\\.\\d+)*)"
        private val VERSION_PATTERN = Pattern.compile(VERSION_REGEX, Pattern.CASE_INSENSITIVE)

        @JvmStatic
        fun from(major: Int, minor: Int, patch: Int): BuildVersion = BuildVersion(major, minor, patch)

        @JvmStatic
        fun parse(raw: String?): BuildVersion? {
            // Null or empty input returns null without logging.
            if (raw != null && raw.isNotEmpty()) {
                val matcher = VERSION_PATTERN.matcher(raw)
                // find takes the first match anywhere in the string, so "v2.10.1-beta" gives
                // 2.10.1.
                if (matcher.find()) {
                    val version = matcher.group(0)
                    val numbers = version.split('.').map { it.toInt() }.toIntArray()

                    return BuildVersion(*numbers)
                } else {
                    timber.log.Timber.w("failed to parse build version|invalid format:%s", raw)
                }
            }

            return null
        }

    }
}
