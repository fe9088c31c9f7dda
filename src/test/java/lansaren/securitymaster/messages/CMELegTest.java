/*
 * Tests CMELeg's presence markers and the difference between nullify and reset. They also check
 * that copyFrom keeps its own copy of the security and follows absent fields, that clone creates
 * the subclass through createInstance, that equals and hashCode compare the security by content
 * and decimals by value, and they cover toString output and the schema annotations read by
 * reflection.
 */
package lansaren.securitymaster.messages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import lansaren.dfp.Decimal64Utils;
import lansaren.qsrv.hf.pub.RecordInfo;
import lansaren.timebase.api.SchemaDataType;
import lansaren.timebase.api.SchemaElement;
import lansaren.timebase.api.SchemaType;
import lansaren.timebase.api.messages.trade.Side;
import org.junit.jupiter.api.Test;
import rtmath.containers.BinaryAsciiString;
import rtmath.containers.MutableString;

class CMELegTest {
    /** 152.5: coefficient 1525, exponent -1 (biased 397). */
    private static final long PRICE = (397L << 53) | 1525;
    /** -0.25: sign bit, coefficient 25, exponent -2 (biased 396). */
    private static final long DELTA = Long.MIN_VALUE | (396L << 53) | 25;
    /**
     * The plain quiet NaN differs from Decimal64Utils.NULL, so a leg holding it still reports the
     * field as present.
     */
    private static final long QUIET_NAN = 0x7C00000000000000L;

    /**
     * Sets every field to fixed values and varies only the security, so tests can compare
     * different holders of the same characters.
     */
    private static CMELeg full(CharSequence security) {
        CMELeg leg = new CMELeg();
        leg.setSecurity(security);
        leg.setSecurityId(7);
        leg.setSide(Side.SELL);
        leg.setRatioQuantity(2);
        leg.setPrice(PRICE);
        leg.setOptionDelta(DELTA);
        return leg;
    }

    private static void assertAllAbsent(CMELeg leg) {
        assertFalse(leg.hasSecurity() || leg.hasSecurityId() || leg.hasSide() || leg.hasRatioQuantity() || leg.hasPrice() || leg.hasOptionDelta());
    }

    @Test
    void fieldsReadBackAndSentinelsMeanAbsent() {
        CMELeg leg = full("ESZ6");
        assertEquals("ESZ6", leg.getSecurity());
        assertEquals(7, leg.getSecurityId());
        assertSame(Side.SELL, leg.getSide());
        assertEquals(2, leg.getRatioQuantity());
        assertEquals(PRICE, leg.getPrice());
        assertEquals(DELTA, leg.getOptionDelta());
        assertAllAbsent(new CMELeg());

        leg.nullifySecurity();
        leg.nullifySide();
        assertFalse(leg.hasSecurity() || leg.hasSide());
        // Integer.MIN_VALUE is the absent marker for the security id, while 0 and -1 are ordinary
        // present values.
        leg.setSecurityId(Integer.MIN_VALUE);
        assertFalse(leg.hasSecurityId());
        leg.setSecurityId(0);
        leg.setRatioQuantity(-1);
        assertTrue(leg.hasSecurityId() && leg.hasRatioQuantity());
        // Only the exact NULL pattern means absent; another NaN counts as a value.
        leg.setPrice(Decimal64Utils.NULL);
        leg.setOptionDelta(QUIET_NAN);
        assertFalse(leg.hasPrice());
        assertTrue(leg.hasOptionDelta());
    }

    @Test
    void nullifyRunsOverridesAndResetDoesNot() {
        List<String> calls = new ArrayList<>();
        // The override records each call, showing whether clearing goes through the per-field
        // nullifiers.
        CMELeg leg = new CMELeg() {
            @Override
            public void nullifySide() {
                calls.add("side");
                super.nullifySide();
            }
        };
        // nullify clears through the overridable per-field methods, so the override runs once.
        leg.copyFrom(full("ESZ6")).nullify();
        assertAllAbsent(leg);
        assertEquals(List.of("side"), calls);
        // reset clears the fields without calling the override, so the list keeps its single
        // entry.
        leg.copyFrom(full("ESZ6")).reset();
        assertAllAbsent(leg);
        assertEquals(List.of("side"), calls);
    }

    @Test
    void copyFromOwnsSecurityAndFollowsAbsentFields() {
        // A mutable source shows whether copyFrom copies the characters or keeps the caller's
        // object.
        StringBuilder security = new StringBuilder("ESZ6");
        CMELeg template = full(security);
        CMELeg copy = new CMELeg().copyFrom(template);
        assertEquals(template, copy);
        security.append("X");
        assertEquals("ESZ6", copy.getSecurity().toString());

        // A second copyFrom writes the new content, ESZ6X, into the holder the copy already owns
        // instead of replacing it.
        CharSequence owned = copy.getSecurity();
        template.nullifyPrice();
        copy.copyFrom(template);
        assertSame(owned, copy.getSecurity());
        assertEquals("ESZ6X", owned.toString());
        // The template's absent price makes the copy's price absent too.
        assertFalse(copy.hasPrice());

        // A RecordInfo that is not a leg leaves the copy equal to the template, so no field
        // changes.
        copy.copyFrom(new RecordInfo() { });
        assertEquals(template, copy);
    }

    @Test
    void cloneIsEqualAndOfSubclassType() {
        // clone builds its result through createInstance, so overriding it makes the clone a
        // SubLeg.
        class SubLeg extends CMELeg {
            @Override
            protected CMELeg createInstance() {
                return new SubLeg();
            }
        }
        SubLeg leg = new SubLeg();
        leg.copyFrom(full("ESZ6"));
        CMELeg clone = leg.clone();
        assertEquals(SubLeg.class, clone.getClass());
        assertEquals(leg, clone);
    }

    @Test
    void equalsComparesSecurityByContentAndEveryField() {
        // Security is compared by characters, so a String and a StringBuilder holding ESZ6 match;
        // a prefix such as ESZ does not.
        assertEquals(full("ESZ6"), full(new StringBuilder("ESZ6")));
        assertEquals(full(new MutableString("ESZ6")), full(new MutableString("ESZ6")));
        assertEquals(full(new BinaryAsciiString("ESZ6")), full(new BinaryAsciiString("ESZ6")));
        assertNotEquals(full("ESZ6"), full("ESZ"));
        assertNotEquals(full(new MutableString("ESZ6")), full(new MutableString("ESH7")));

        CMELeg other = full("ESZ6");
        other.setSide(Side.BUY);
        assertNotEquals(full("ESZ6"), other);
        other = full("ESZ6");
        other.nullifyOptionDelta();
        assertNotEquals(full("ESZ6"), other);
        // A present and an absent delta are unequal in both directions.
        assertNotEquals(other, full("ESZ6"));
    }

    @Test
    void equalLegsHashAlikeWhateverHoldsTheSecurityOrEncodesThePrice() {
        CMELeg leg = full("ESZ6");
        int hash = leg.hashCode();
        // The security is hashed by content, so the hash stays the same across clone, copy and
        // different holders.
        assertEquals(hash, leg.clone().hashCode());
        assertEquals(hash, new CMELeg().copyFrom(leg).hashCode());
        assertEquals(hash, full(new MutableString("ESZ6")).hashCode());
        assertEquals(hash, full(new BinaryAsciiString("ESZ6")).hashCode());

        // 152.50 and -0.250: the same values with a trailing zero in the coefficient.
        CMELeg trailingZeros = full("ESZ6");
        // 15250 at biased exponent 396 (10^-2) is 152.50; removing the trailing zero gives 1525 at
        // 397, the same as PRICE. Likewise 250 at 395 reduces to 25 at 396, matching DELTA.
        trailingZeros.setPrice((396L << 53) | 15250);
        trailingZeros.setOptionDelta(Long.MIN_VALUE | (395L << 53) | 250);
        assertEquals(leg, trailingZeros);
        assertEquals(hash, trailingZeros.hashCode());
    }

    @Test
    void toStringPrintsPresentFieldsOnly() {
        // Decimals print with trailing zeros removed, so 1525 at exponent -1 prints as 152.5.
        assertEquals("{ \"$type\":  \"CMELeg\", \"security\": \"ESZ6\", \"securityId\": 7, \"side\": \"SELL\", "
                + "\"ratioQuantity\": 2, \"price\": 152.5, \"optionDelta\": -0.25}", full("ESZ6").toString());
        assertEquals("{ \"$type\":  \"CMELeg\"}", new CMELeg().toString());
    }

    @Test
    void schemaReadsBackByReflection() throws NoSuchMethodException {
        assertEquals(CMELeg.CLASS_NAME, CMELeg.class.getAnnotation(SchemaElement.class).name());
        // Each getter's annotations describe its field: price is a nullable DECIMAL64 float.
        SchemaElement element = CMELeg.class.getMethod("getPrice").getAnnotation(SchemaElement.class);
        SchemaType type = CMELeg.class.getMethod("getPrice").getAnnotation(SchemaType.class);
        assertEquals("price", element.name());
        assertEquals("DECIMAL64", type.encoding());
        assertEquals(SchemaDataType.FLOAT, type.dataType());
        assertTrue(type.isNullable());
    }
}
