/*
 * Blocks incoming text that is exactly one emoji-like code point from a fixed list. A static
 * initializer fills a shared set with one-code-point strings for each listed value and inclusive
 * range. filter drops the incoming text when the whole of it equals one of those strings, and
 * otherwise passes it through unchanged.
 */
package app.ui.input;

import android.text.InputFilter;
import android.text.Spanned;

import com.dalvetro.common.utils.Logger;

import java.util.HashSet;
import java.util.Set;

public class EmojiInputFilter implements InputFilter {

    /**
     * Each entry is the UTF-16 string for one code point, so values above 0xFFFF, such as 0x1F601,
     * are two-char surrogate pairs. Overlapping ranges, such as 0x1F600–0x1F636 and
     * 0x1F601–0x1F64F, are stored once because this is a set.
     */
    private static Set<String> emojiCodePoints = new HashSet<>();
    /**
     * When true, filter logs each incoming UTF-16 unit in hex, plus the char length and the
     * default-charset byte length.
     */
    private static boolean debugEnabled;

    static {
        addCodePointRange(emojiCodePoints, 0x1F601, 0x1F64F);
        addCodePointRange(emojiCodePoints, 0x2702, 0x27B0);
        addCodePointRange(emojiCodePoints, 0x1F680, 0x1F6C0);
        addCodePoint(emojiCodePoints, 0x24C2);
        addCodePointRange(emojiCodePoints, 0x1F170, 0x1F251);
        addCodePointRange(emojiCodePoints, 0x1F600, 0x1F636);
        addCodePointRange(emojiCodePoints, 0x1F681, 0x1F6C5);
        addCodePointRange(emojiCodePoints, 0x1F30D, 0x1F567);

        addCodePoint(emojiCodePoints, 0x1F004);
        addCodePoint(emojiCodePoints, 0x1F0CF);

        addCodePointRange(emojiCodePoints, 0x1F300, 0x1F30D);
        addCodePointRange(emojiCodePoints, 0x1F5FB, 0x1F5FF);

        addCodePoint(emojiCodePoints, 0xA9);
        addCodePoint(emojiCodePoints, 0xAE);
        addCodePoint(emojiCodePoints, 0x203C);
        addCodePoint(emojiCodePoints, 0x2049);
        addCodePoint(emojiCodePoints, 0x20E3);
        addCodePoint(emojiCodePoints, 0x2122);
        addCodePoint(emojiCodePoints, 0x2139);
        addCodePointRange(emojiCodePoints, 0x2194, 0x2199);
        addCodePointRange(emojiCodePoints, 0x21A9, 0x21AA);
        addCodePointRange(emojiCodePoints, 0x231A, 0x231B);
        addCodePointRange(emojiCodePoints, 0x23E9, 0x23EC);
        addCodePoint(emojiCodePoints, 0x23F0);
        addCodePoint(emojiCodePoints, 0x23F3);
        addCodePointRange(emojiCodePoints, 0x25AA, 0x25AB);
        addCodePointRange(emojiCodePoints, 0x25FB, 0x25FE);
        addCodePointRange(emojiCodePoints, 0x2600, 0x26FE);
        addCodePointRange(emojiCodePoints, 0x2934, 0x2935);
        addCodePointRange(emojiCodePoints, 0x2B05, 0x2B07);
        addCodePointRange(emojiCodePoints, 0x2B1B, 0x2B1C);
        addCodePoint(emojiCodePoints, 0x2B50);
        addCodePoint(emojiCodePoints, 0x2B55);
        addCodePoint(emojiCodePoints, 0x3030);
        addCodePoint(emojiCodePoints, 0x303D);
        addCodePoint(emojiCodePoints, 0x3297);
        addCodePoint(emojiCodePoints, 0x3299);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (debugEnabled) {
            for (int index = 0; index < source.length(); index++) {
                Logger.debug(Integer.toHexString(source.charAt(index)));
            }
            Logger.debug(source.toString() + " length： " + source.toString().length() + " ；bytes length： " + source.toString().getBytes().length);
        }

        // The lookup uses the entire source text, so a multi-character insertion such as a letter
        // followed by 0x2600 is not in the set and passes. Returning the empty string discards the
        // inserted range.
        if (emojiCodePoints.contains(source.toString())) {
            return "";
        } else {
            return source;
        }
    }

    /**
     * new String(int[], 0, 1) turns the code point into its UTF-16 form, one char or a surrogate
     * pair; a null set adds nothing.
     */
    private static void addCodePoint(Set<String> set, int codePoint) {
        if (set == null) {
            return;
        }
        emojiCodePoints.add(new String(new int[]{codePoint}, 0, 1));
    }

    /**
     * Adds every code point from fromCodePoint to toCodePoint inclusive, so 0x231A–0x231B gives
     * two entries; a reversed range adds nothing.
     */
    private static void addCodePointRange(Set<String> set, int fromCodePoint, int toCodePoint) {
        if (set == null) {
            return;
        }

        if (fromCodePoint > toCodePoint) {
            return;
        }

        int codePoint = fromCodePoint;
        while (codePoint <= toCodePoint) {
            emojiCodePoints.add(new String(new int[]{codePoint}, 0, 1));
            codePoint++;
        }
    }

}
