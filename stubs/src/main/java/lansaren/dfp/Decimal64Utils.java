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
     * Same sign, coefficient and exponent, that is the same bits.
     */
    public static boolean equals(long a, long b) {
        return a == b;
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
        int exponent;
        long coefficient;
        if ((value & 0x6000000000000000L) == 0x6000000000000000L) {
            exponent = (int) ((value >>> 51) & 0x3FF);
            coefficient = (value & 0x7FFFFFFFFFFFFL) | 0x20000000000000L;
            if (coefficient > 9999999999999999L) {
                coefficient = 0;
            }
        } else {
            exponent = (int) ((value >>> 53) & 0x3FF);
            coefficient = value & 0x1FFFFFFFFFFFFFL;
        }
        BigDecimal number = BigDecimal.valueOf(negative ? -coefficient : coefficient, 398 - exponent);
        sb.append(number.stripTrailingZeros().toPlainString());
    }
}
