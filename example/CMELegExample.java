/*
 * Builds two legs of a spread, prints them, copies the front leg with copyFrom and with clone, and
 * prints whether copy and clone are equal and hash alike. It then clears the back leg with nullify
 * and lists each schema field by reading the SchemaElement and SchemaType annotations on CMELeg's
 * public methods.
 */
import java.lang.reflect.Method;

import lansaren.securitymaster.messages.CMELeg;
import lansaren.timebase.api.SchemaElement;
import lansaren.timebase.api.SchemaType;
import lansaren.timebase.api.messages.trade.Side;

/**
 * Fills, copies, compares and clears the two legs of a spread, and prints the leg's schema
 */
public class CMELegExample {
    /**
     * Decimal64 coefficient x 10^exponent, in the BID encoding for coefficients below 2^53.
     */
    static long decimal(long coefficient, int exponent) {
        // The sign bit comes from the coefficient's sign, the exponent is biased by 398 into the
        // bits from 53 up, and the low bits hold the magnitude; decimal(601225, -2) stores
        // exponent field 396 and coefficient 601225, meaning 6012.25.
        return (coefficient < 0 ? Long.MIN_VALUE : 0) | ((long) (exponent + 398) << 53) | Math.abs(coefficient);
    }

    static CMELeg leg(String security, int securityId, Side side, int ratio, long price, long delta) {
        CMELeg leg = new CMELeg();
        leg.setSecurity(security);
        leg.setSecurityId(securityId);
        leg.setSide(side);
        leg.setRatioQuantity(ratio);
        leg.setPrice(price);
        leg.setOptionDelta(delta);
        return leg;
    }

    public static void main(String[] args) {
        CMELeg front = leg("ESZ6", 10001, Side.BUY, 1, decimal(601225, -2), decimal(1, 0));
        // The price is 6070.5 (60705 at exponent -1), and the delta of -1 sets the sign bit over
        // coefficient 1 at exponent field 398.
        CMELeg back = leg("ESH7", 10002, Side.SELL, 1, decimal(60705, -1), decimal(-1, 0));
        System.out.println("front leg: " + front);
        System.out.println("back leg:  " + back);

        CMELeg copy = new CMELeg().copyFrom(front);
        CMELeg clone = front.clone();
        System.out.println("copy:      " + copy);
        System.out.println("clone:     " + clone);
        // Both copies come from front, so equality and matching hashes are expected here.
        System.out.println("copy equals clone: " + copy.equals(clone) + ", same hash: " + (copy.hashCode() == clone.hashCode()));
        System.out.println("front equals back: " + front.equals(back));

        // nullify returns the leg it cleared, and toString prints only present fields, so the
        // result shows just its type.
        System.out.println("cleared:   " + back.nullify());

        System.out.println("schema " + CMELeg.class.getAnnotation(SchemaElement.class).name() + ":");
        // getMethods also lists inherited public methods, but only methods carrying both
        // annotations are printed.
        for (Method method : CMELeg.class.getMethods()) {
            SchemaElement element = method.getAnnotation(SchemaElement.class);
            SchemaType type = method.getAnnotation(SchemaType.class);
            if (element != null && type != null) {
                System.out.println("  " + element.name() + " encoding=" + type.encoding() + " nullable=" + type.isNullable());
            }
        }
    }
}
