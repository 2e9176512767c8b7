/*
 * Replaces emoticons and textual "U+" code names in a string with emoji characters. The keys of
 * the static map are regular expressions and its values are the replacement text. replaceEmojis
 * runs each key through String.replaceAll in turn, feeding each result into the next.
 */
package app.ui.util;

import java.util.Map;

/**
 * Used to replace simple emoticons with corresponding Unicode emoji.
 */
public class EmojiReplacer {
    /**
     * Keys are regex patterns, so characters such as ')', '(', '|', '*', '+' and ']' are escaped
     * to match literally. For example, ":\\)" matches the two characters ":)".
     */
    public static s2.g.a<String, String> emojiMap = new s2.g.a<>();
    static {
        emojiMap.put(":\\)", "\uD83D\uDE42");
        emojiMap.put(":D", "\uD83D\uDE00");
        emojiMap.put(";\\)", "\uD83D\uDE09");
        emojiMap.put(":O", "\uD83D\uDE2F");
        emojiMap.put(":X", "\uD83E\uDD10");
        emojiMap.put(":P", "\uD83D\uDE1B");
        emojiMap.put(":\'\\(", "\uD83D\uDE22");
        emojiMap.put("8o\\|", "\uD83D\uDE33");
        emojiMap.put(":\'\\|", "\uD83D\uDE31");
        emojiMap.put(":S", "\uD83D\uDE08");
        emojiMap.put(":-\\*", "\uD83D\uDE17");
        emojiMap.put(":B", "\uD83C\uDF6C");
        emojiMap.put(":\\|", "\uD83D\uDE10");
        emojiMap.put("\\|-\\(", "\uD83D\uDE2B");
        emojiMap.put("\\|-\\)", "\uD83D\uDE34");
        emojiMap.put("<O", "\uD83D\uDE2D");
        emojiMap.put("\\]\\:\\)", "\uD83D\uDE20");
        emojiMap.put("\\(\\:\\|", "\uD83E\uDD75");
        // These keys match the literal text "U+" followed by hex digits; the '+' is escaped so it
        // is not read as a quantifier.
        emojiMap.put("U\\+1F642", "\uD83D\uDE42");
        emojiMap.put("U\\+1F600", "\uD83D\uDE00");
        emojiMap.put("U\\+1F609", "\uD83D\uDE09");
        emojiMap.put("U\\+1F62F", "\uD83D\uDE2F");
        emojiMap.put("U\\+1F910", "\uD83E\uDD10");
        emojiMap.put("U\\+1F61B", "\uD83D\uDE1B");
        emojiMap.put("U\\+1F622", "\uD83D\uDE22");
        emojiMap.put("U\\+1F633", "\uD83D\uDE33");
        emojiMap.put("U\\+1F631", "\uD83D\uDE31");
        emojiMap.put("U\\+1F608", "\uD83D\uDE08");
        emojiMap.put("U\\+1F617", "\uD83D\uDE17");
        emojiMap.put("U\\+1F36C", "\uD83C\uDF6C");
        emojiMap.put("U\\+1F610", "\uD83D\uDE10");
        emojiMap.put("U\\+1F62B", "\uD83D\uDE2B");
        emojiMap.put("U\\+1F634", "\uD83D\uDE34");
        emojiMap.put("U\\+1F62D", "\uD83D\uDE2D");
        emojiMap.put("U\\+1F620", "\uD83D\uDE20");
        emojiMap.put("U\\+1F975", "\uD83E\uDD75"); // overheated
    }

    /**
     * Each replacement sees the output of the ones before it. The values contain no '$' or
     * backslash, so replaceAll inserts them literally. A null input makes replaceAll throw
     * NullPointerException.
     */
    public static String replaceEmojis(String str) {
        String result = str;
        for (Map.Entry<String, String> entry : emojiMap.entrySet()) {
            result = result.replaceAll(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
