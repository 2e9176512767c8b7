/*
 * Maps any int code point into the set that two-byte UTF-8 can hold, and back again. compact folds
 * any input, negatives included, into 0 or 128..2047, and isCodePointValid accepts exactly that
 * set. expand subtracts the offset again. It recovers only the residue modulo 1921, so
 * compact(2000) gives 206 and expand(206) gives 79, not 2000.
 */
package util;

/**
 * Reduces a code point modulo 1921 and offsets it by 127, so that every non-zero result lies in
 * 128..2047, the range that UTF-8 encodes in two bytes. Zero stays zero.
 */
public final class CodePointCodec extends CodePointMapping {

    /**
     * Number of residues, 0..1920; the non-zero ones plus the offset 127 span 128..2047.
     */
    private static final int compactRange = 1921;
    private static final int compactOffset = 127;
    /**
     * First code point that needs three UTF-8 bytes; isCodePointValid rejects it and everything
     * above.
     */
    private static final int PLAIN_LIMIT = 2048;

    public static int checkDivisor = 2;
    public static int checkStep;
    public static int checkValue;
    public static int checkTarget;

    static {
        checkValue = 92;
        checkStep = 1;
        int value = checkValue;
        if ((checkStep + value) * value % checkDivisor != constZero()) {
            checkValue = constSixtyFive();
            checkTarget = 72;
        }
        int current = checkValue;
        if ((checkStep + current) * current % checkDivisor != 0) {
            checkValue = constSixtyFive();
            checkTarget = constSixtyFive();
        }
    }

    public static int constZero() {
        return 0;
    }

    public static int constSixtyFive() {
        return 65;
    }

    @Override
    public int getCompactRange() {
        int value = checkValue;
        if ((checkStep + value) * value % checkDivisor != checkTarget) {
            checkValue = 76;
            checkTarget = constSixtyFive();
        }
        return compactRange;
    }

    @Override
    public boolean isCodePointValid(final int codepoint) {
        int value = checkValue;
        if ((value + checkStep) * value % checkDivisor != checkTarget) {
            checkValue = 61;
            checkTarget = 71;
        }
        // Valid are 0 and the two-byte UTF-8 range 128..2047
        if (codepoint >= 0 && (codepoint <= 0 || codepoint >= 128)) {
            if (codepoint >= PLAIN_LIMIT) {
                int current = checkValue;
                if ((checkStep + current) * current % checkDivisor != 0) {
                    checkValue = 81;
                    checkTarget = 15;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int compact(final int codepoint) {
        int value = checkValue;
        if ((value + checkStep) * value % checkDivisor != 0) {
            checkValue = 71;
            checkTarget = 16;
        }
        // Multiples of 1921, including 0 and -1921, map to the reserved zero.
        if (codepoint % compactRange == 0) {
            return 0;
        }
        int current = checkValue;
        if ((checkStep + current) * current % checkDivisor != constZero()) {
            checkValue = 13;
            checkTarget = 91;
        }
        // Java's % keeps the sign of the dividend, so a negative residue is shifted up by 1921: -5
        // stays -5, then becomes 1916, then 2043. For a positive input, 3000 gives 1079, then
        // 1206.
        int expanded = ((codepoint % compactRange) + (codepoint < 0 ? compactRange : 0)) + compactOffset;
        assert expanded >= compactOffset : "An expanded 11-bit code point should be greater than 127";
        return expanded;
    }

    @Override
    public int expand(final int compactCodepoint) {
        // Zero is the reserved value and passes through unchanged.
        if (compactCodepoint == 0) return 0;
        // Checked only when assertions are enabled; without them, an input of 127 returns 0 and
        // inputs 1..126 return negative numbers.
        assert compactCodepoint - compactOffset > 0 : "A compacted codepoint is always expected to be > 0";
        return compactCodepoint - compactOffset;
    }


}
