// Stand-in for the decimal floating-point library, written for this project: only what CMELeg uses.
package lansaren.dfp;

import java.math.BigDecimal;

/**
 * IEEE 754-2008 decimal64 numbers in the binary-integer (BID) encoding, held in a long
 */
public final class Decimal64Utils {
    /**
     * A NaN with a payload of its own, other than the plain quiet NaN, marking "absent".
     */
    public static final long NULL = 0x7C00000000000001L;

    private Decimal64Utils() {
    }

    /**
     * Same value, whatever the encoding: 1 equals 1.00, 0 equals -0, and every NaN equals every
     * other NaN.
     */
    public static boolean equals(long a, long b) {
        return canonize(a) == canonize(b);
    }

    /**
     * A hash that agrees with equals(): the 64 bits of the value's one encoding folded into 32.
     */
    public static int hashCode(long value) {
        long canonical = canonize(value);
        return (int) (canonical ^ (canonical >>> 32));
    }

    /**
     * The value's one encoding: trailing zeros moved from the coefficient into the exponent, every
     * zero positive with exponent 0, and one pattern for all NaNs and for each infinity.
     */
    private static long canonize(long value) {
        if ((value & 0x7C00000000000000L) == 0x7C00000000000000L) {
            return 0x7C00000000000000L;
        }
        if ((value & 0x7800000000000000L) == 0x7800000000000000L) {
            return value & 0xF800000000000000L;
        }
        long coefficient = coefficient(value);
        if (coefficient == 0) {
            return 398L << 53;
        }
        int exponent = exponent(value);
        while (coefficient % 10 == 0 && exponent < 767) {
            coefficient /= 10;
            exponent++;
        }
        // A coefficient of 2^53 or more was not divided, so the value is already in its one form.
        return coefficient < 0x20000000000000L
                ? (value & Long.MIN_VALUE) | ((long) exponent << 53) | coefficient : value;
    }

    private static boolean isLargeCoefficient(long value) {
        return (value & 0x6000000000000000L) == 0x6000000000000000L;
    }

    private static int exponent(long value) {
        return (int) ((value >>> (isLargeCoefficient(value) ? 51 : 53)) & 0x3FF);
    }

    /**
     * A coefficient above 10^16 - 1 is non-canonical and counts as 0.
     */
    private static long coefficient(long value) {
        if (!isLargeCoefficient(value)) {
            return value & 0x1FFFFFFFFFFFFFL;
        }
        long coefficient = (value & 0x7FFFFFFFFFFFFL) | 0x20000000000000L;
        return coefficient > 9999999999999999L ? 0 : coefficient;
    }

    public static void appendTo(long value, StringBuilder sb) {
        boolean negative = value < 0;
        if ((value & 0x7C00000000000000L) == 0x7C00000000000000L) {
            sb.append("NaN");
            return;
        }
        if ((value & 0x7800000000000000L) == 0x7800000000000000L) {
            sb.append(negative ? "-Infinity" : "Infinity");
            return;
        }
        int exponent = exponent(value);
        long coefficient = coefficient(value);
        BigDecimal number = BigDecimal.valueOf(negative ? -coefficient : coefficient, 398 - exponent);
        sb.append(number.stripTrailingZeros().toPlainString());
    }
}
