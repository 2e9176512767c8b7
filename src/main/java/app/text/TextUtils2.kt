/*
 * Null-safe blank checks that treat every character at or below ' ' as whitespace.
 */
package app.text

object TextUtils2 {

    //true if text is null or consists only of characters up to ' '
    fun isBlank(text: String?): Boolean {
        if (text == null) {
            return true
        } else {
            kotlin.run {
                var startIndex = 0
                var endIndex = text.length - 1
                var startFound = false

                // Scans forward to the first non-blank character, then backward from the end, e.g.
                // "  ab " ends with startIndex 2, endIndex 3.
                while (startIndex <= endIndex) {
                    val index = if (!startFound) startIndex else endIndex
                    val match = text[index] <= ' '

                    if (!startFound) {
                        if (!match) {
                            startFound = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!match) break
                        else endIndex--
                    }
                }

                // The range is empty only when nothing above ' ' was found: "  " leaves startIndex
                // 2, endIndex 1, and "" skips the loop.
                return text.subSequence(startIndex, endIndex + 1).toString().length == 0
            }
        }
    }

    fun isNotBlank(text: String?):Boolean{
        return !isBlank(text)
    }
}
