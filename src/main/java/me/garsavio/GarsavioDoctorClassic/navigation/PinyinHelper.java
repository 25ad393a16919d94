/*
 * Maps the first character of a name to a section letter: ASCII by upper-casing, other characters
 * by their two-byte GB2312 code looked up in ascending ranges.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import java.io.UnsupportedEncodingException;

/**
 * Index letters for list sections: the first letter of a name, for a Chinese character the initial
 * of its pinyin, found from its place in the GB2312 table (level-1 characters are ordered by pinyin).
 */
public final class PinyinHelper {
    // GB2312 codes where each initial starts; I, U and V start no syllable.
    private static final int[] BOUNDS = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA };
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private PinyinHelper() {
    }

    /**
     * "A".."Z" for a name starting with a Latin letter or a level-1 Chinese character, else "#".
     */
    public static String getFirstLetter(String text) {
        if (text == null || text.trim().length() == 0) {
            return "#";
        }
        // Leading spaces are skipped, so "  bob" gives "B", while an ASCII digit or sign gives
        // "#".
        char ch = text.trim().charAt(0);
        if (ch < 128) {
            char up = Character.toUpperCase(ch);
            return (up >= 'A' && up <= 'Z') ? String.valueOf(up) : "#";
        }
        try {
            byte[] gb = String.valueOf(ch).getBytes("GB2312");
            // Only two-byte codes are looked up; an encoding of any other length falls through to
            // "#".
            if (gb.length == 2) {
                int code = ((gb[0] & 0xff) << 8) | (gb[1] & 0xff);
                // BOUNDS has one more entry than LETTERS, so BOUNDS[i + 1] is always in range and
                // each letter owns the half-open range from BOUNDS[i] to BOUNDS[i + 1]. A code
                // below the first bound, or at or above the last, matches none and gives "#".
                for (int i = 0; i < LETTERS.length(); i++) {
                    if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) {
                        return String.valueOf(LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "#";
    }
}
