// Stand-in for the rtmath containers library, written for this project: only what CMELeg uses.
package rtmath.containers;

/**
 * Character sequence, equal by content to other MutableStrings
 */
public class MutableString implements CharSequence {
    private final StringBuilder chars;

    public MutableString(CharSequence value) {
        this.chars = new StringBuilder(value);
    }

    @Override
    public int length() {
        return chars.length();
    }

    @Override
    public char charAt(int index) {
        return chars.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new MutableString(chars.subSequence(start, end));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MutableString && CharSequenceUtils.equals(this, (MutableString) obj);
    }

    @Override
    public int hashCode() {
        return CharSequenceUtils.hashCode(this);
    }

    @Override
    public String toString() {
        return chars.toString();
    }
}
