// Stand-in for the rtmath containers library, written for this project: only what CMELeg uses.
package rtmath.containers;

import java.nio.charset.StandardCharsets;

/**
 * Character sequence held as ASCII bytes, equal by content to other BinaryAsciiStrings
 */
public class BinaryAsciiString implements CharSequence {
    private final byte[] bytes;

    public BinaryAsciiString(CharSequence value) {
        this.bytes = value.toString().getBytes(StandardCharsets.US_ASCII);
    }

    @Override
    public int length() {
        return bytes.length;
    }

    @Override
    public char charAt(int index) {
        return (char) bytes[index];
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new BinaryAsciiString(toString().substring(start, end));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BinaryAsciiString && CharSequenceUtils.equals(this, (BinaryAsciiString) obj);
    }

    @Override
    public int hashCode() {
        return CharSequenceUtils.hashCode(this);
    }

    @Override
    public String toString() {
        return new String(bytes, StandardCharsets.US_ASCII);
    }
}
