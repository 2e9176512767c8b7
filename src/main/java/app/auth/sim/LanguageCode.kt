/*
 * Maps position indexes to language tags. There are two entries, English and Spanish.
 */
package app.auth.sim

enum class LanguageCode(@JvmField val code: Int, val tag: String) {
    ENGLISH(0, "en"),
    SPANISH(1, "es");

    companion object {
        @JvmStatic
        fun fromIndex(idx: Int): LanguageCode {
            // The index is the entry's position, not its code field. Indexes outside 0..1 throw
            // ArrayIndexOutOfBoundsException.
            return LanguageCode.values()[idx]
        }
        
        @JvmStatic
        fun tagOf(idx: Int): String {
            return LanguageCode.values()[idx].tag
        }
    }
}
