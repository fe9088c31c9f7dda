// Stand-in for the rtmath containers library, written for this project: only what CMELeg uses.
package rtmath.containers;

/**
 * Content equality and hashing for any CharSequence
 */
public final class CharSequenceUtils {
    private CharSequenceUtils() {
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return a.toString().contentEquals(b);
    }

    /**
     * The same value that String.hashCode() gives for the same characters.
     */
    public static int hashCode(CharSequence s) {
        int hash = 0;
        for (int i = 0; i < s.length(); i++) {
            hash = (hash * 31) + s.charAt(i);
        }
        return hash;
    }
}
