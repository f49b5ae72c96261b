/*
 * Builds character sets from contiguous char ranges and draws random alphanumeric strings from one
 * shared SecureRandom.
 */
package app.util.random;

import java.security.SecureRandom;

public final class RandomStrings {

    public static final String LOWER_CASE = charRange('a', 'z');
    public static final String UPPER_CASE = charRange('A', 'Z');
    public static final String DIGITS = charRange('0', '9');
    /**
     * Static fields initialize in textual order, so LOWER_CASE and UPPER_CASE must stay above
     * LETTERS and ALPHANUMERIC.
     */
    public static final String LETTERS = LOWER_CASE + UPPER_CASE;
    public static final String ALPHANUMERIC = LETTERS + DIGITS;

    public static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Each character is drawn uniformly from the 62 of ALPHANUMERIC; a zero or negative length
     * returns an empty string.
     */
    public static String randomString(int length) {
        String alphabet = ALPHANUMERIC;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; ++i) {
            sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    /**
     * Both ends are included, so 'a' to 'c' gives "abc"; min greater than max gives an empty
     * string.
     */
    public static String charRange(char min, char max) {
        StringBuilder sb = new StringBuilder();
        for (char c = min; c <= max; ++c) {
            sb.append(c);
        }
        return sb.toString();
    }
}
