/*
 * Holds one leg of a CME instrument as a mutable record of six nullable fields. Each field marks
 * "absent" with a sentinel: null for references, Integer.MIN_VALUE for the ints, and
 * Decimal64Utils.NULL for the DECIMAL64 longs. The has and nullify methods test for and write
 * these sentinels. equals, hashCode, copyFrom and toString take the fields in the same order and
 * skip absent ones, so two records match when the same fields are present with equal values. clone
 * builds an instance through createInstance and fills it with copyFrom.
 */
package lansaren.securitymaster.messages;

import lansaren.dfp.Decimal64Utils;
import lansaren.qsrv.hf.pub.RecordInfo;
import lansaren.timebase.api.SchemaDataType;
import lansaren.timebase.api.SchemaElement;
import lansaren.timebase.api.SchemaType;
import lansaren.timebase.api.messages.trade.Side;

import rtmath.containers.BinaryAsciiString;
import rtmath.containers.CharSequenceUtils;
import rtmath.containers.MutableString;

/**
 * CME Leg
 */
@SchemaElement(
        name = CMELeg.CLASS_NAME,
        title = "CME Leg"
)
public class CMELeg implements CMELegInterface {
    /**
     * Serves as the schema element name on the class annotation, so it must match the class's
     * fully qualified name as written.
     */
    public static final String CLASS_NAME = "lansaren.securitymaster.messages.CMELeg";

    @Override
    @SchemaElement(
            name = "security",
            title = "Security"
    )
    @SchemaType(
            isNullable = true
    )
    public CharSequence getSecurity() {
        return security;
    }

    @Override
    public void setSecurity(CharSequence value) {
        this.security = value;
    }

    @Override
    public boolean hasSecurity() {
        return this.security != null;
    }

    @Override
    public void nullifySecurity() {
        this.security = null;
    }

    @Override
    @SchemaElement(
            name = "securityId",
            title = "Security ID"
    )
    @SchemaType(
            encoding = "SIGNED(32)", isNullable = true
    )
    public int getSecurityId() {
        // Returns Integer.MIN_VALUE when the field is absent, so callers must check hasSecurityId
        // before using the number.
        return securityId;
    }

    @Override
    public void setSecurityId(int value) {
        this.securityId = value;
    }

    @Override
    public boolean hasSecurityId() {
        // The sentinel is a legal int, so setSecurityId(Integer.MIN_VALUE) leaves the field
        // reading as absent.
        return this.securityId != Integer.MIN_VALUE;
    }

    @Override
    public void nullifySecurityId() {
        this.securityId = Integer.MIN_VALUE;
    }

    @Override
    @SchemaElement(
            name = "side",
            title = "Side"
    )
    @SchemaType(
            isNullable = true
    )
    public Side getSide() {
        return side;
    }

    @Override
    public void setSide(Side value) {
        this.side = value;
    }

    @Override
    public boolean hasSide() {
        return this.side != null;
    }

    @Override
    public void nullifySide() {
        this.side = null;
    }

    @Override
    @SchemaElement(
            name = "ratioQuantity",
            title = "Ratio Quantity"
    )
    @SchemaType(
            encoding = "SIGNED(32)", isNullable = true
    )
    public int getRatioQuantity() {
        return ratioQuantity;
    }

    @Override
    public void setRatioQuantity(int value) {
        this.ratioQuantity = value;
    }

    @Override
    public boolean hasRatioQuantity() {
        // Same sentinel rule as securityId: a ratio of Integer.MIN_VALUE cannot be stored as a
        // present value.
        return this.ratioQuantity != Integer.MIN_VALUE;
    }

    @Override
    public void nullifyRatioQuantity() {
        this.ratioQuantity = Integer.MIN_VALUE;
    }

    @Override
    @SchemaElement(
            name = "price",
            title = "Price"
    )
    @SchemaType(
            encoding = "DECIMAL64", dataType = SchemaDataType.FLOAT,
            isNullable = true
    )
    public long getPrice() {
        // The long holds DECIMAL64 bits, not an integer amount, so compare and print it through
        // Decimal64Utils rather than as a plain number.
        return price;
    }

    @Override
    public void setPrice(long value) {
        this.price = value;
    }

    @Override
    public boolean hasPrice() {
        // Compares raw bits with the NULL encoding; no other decimal value counts as absent.
        return this.price != Decimal64Utils.NULL;
    }

    @Override
    public void nullifyPrice() {
        this.price = Decimal64Utils.NULL;
    }

    @Override
    @SchemaElement(
            name = "optionDelta",
            title = "OptionDelta"
    )
    @SchemaType(
            encoding = "DECIMAL64", dataType = SchemaDataType.FLOAT,
            isNullable = true
    )
    public long getOptionDelta() {
        return optionDelta;
    }

    @Override
    public void setOptionDelta(long value) {
        this.optionDelta = value;
    }

    @Override
    public boolean hasOptionDelta() {
        return this.optionDelta != Decimal64Utils.NULL;
    }

    @Override
    public void nullifyOptionDelta() {
        this.optionDelta = Decimal64Utils.NULL;
    }

    // ObjectInterface
    protected CMELeg
    createInstance() {
        // clone obtains its target here, so an override of this method sets the runtime type of
        // the copy.
        return new CMELeg();
    }

    @Override
    public CMELeg
    nullify() {
        // Goes through the overridable nullify methods, whereas reset writes the sentinels
        // directly; in this class both leave the same state.
        nullifySecurity();
        nullifySecurityId();
        nullifySide();
        nullifyRatioQuantity();
        nullifyPrice();
        nullifyOptionDelta();
        return this;
    }

    @Override
    public CMELeg
    reset() {
        this.security = null;
        this.securityId = Integer.MIN_VALUE;
        this.side = null;
        this.ratioQuantity = Integer.MIN_VALUE;
        this.price = Decimal64Utils.NULL;
        this.optionDelta = Decimal64Utils.NULL;

        return this;
    }

    @Override
    public CMELeg
    clone() {
        // The copy does not share the security object, because copyFrom writes the characters into
        // a new StringBuilder.
        CMELeg t = createInstance();
        t.copyFrom(this);
        return t;
    }

    // Object interface
    @Override
    public boolean
    equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Accepts any CMELegInfo, not only CMELeg, and reads the other side only through its
        // getters.
        if (!(obj instanceof CMELegInfo)) {
            return false;
        }

        final CMELegInfo
                other = (CMELegInfo) obj;

        // The presence flags must match first; a field absent on both sides counts as equal and
        // its stored value is not compared.
        if (hasSecurity() != other.hasSecurity()) {
            return false;
        }
        if (hasSecurity()) {
            // Comparing lengths first rejects most mismatches before any characters are compared.
            if (getSecurity().length() != other.getSecurity().length()) {
                return false;
            }
            CharSequence s1 = getSecurity();
            CharSequence s2 = other.getSecurity();
            // Only same-class pairs use their own equals; a mixed pair, such as a String "ES"
            // against a StringBuilder "ES" made by copyFrom, falls through to
            // CharSequenceUtils.equals.
            if ((s1 instanceof MutableString && s2 instanceof MutableString) || (s1 instanceof String && s2 instanceof String) || (s1 instanceof BinaryAsciiString && s2 instanceof BinaryAsciiString)) {
                if (!s1.equals(s2)) {
                    return false;
                }
            } else {
                if (!CharSequenceUtils.equals(s1, s2)) {
                    return false;
                }
            }
        }
        if (hasSecurityId() != other.hasSecurityId()) {
            return false;
        }
        if (hasSecurityId()) {
            if (getSecurityId() != other.getSecurityId()) {
                return false;
            }
        }
        if (hasSide() != other.hasSide()) {
            return false;
        }
        if (hasSide()) {
            // Side values are compared by identity.
            if (getSide() != other.getSide()) {
                return false;
            }
        }
        if (hasRatioQuantity() != other.hasRatioQuantity()) {
            return false;
        }
        if (hasRatioQuantity()) {
            if (getRatioQuantity() != other.getRatioQuantity()) {
                return false;
            }
        }
        if (hasPrice() != other.hasPrice()) {
            return false;
        }
        if (hasPrice()) {
            // Compares numeric values rather than raw encodings, so two different DECIMAL64 bit
            // patterns for the same number still match.
            if (!Decimal64Utils.equals(getPrice(), other.getPrice())) {
                return false;
            }
        }
        if (hasOptionDelta() != other.hasOptionDelta()) {
            return false;
        }
        if (hasOptionDelta()) {
            if (!Decimal64Utils.equals(getOptionDelta(), other.getOptionDelta())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int
    hashCode() {
        // Absent fields add nothing and skip the multiply, so a record with only securityId 5
        // hashes to 5, while securityId 5 plus ratioQuantity 5 gives 5*31+5 = 160. Overflow wraps
        // as normal int arithmetic.
        int hash = 0;

        if (hasSecurity()) {
            // Hashes the characters, not the object, so a String and a StringBuilder with the same
            // text hash alike, in line with the mixed branch in equals.
            hash = (hash * 31) + CharSequenceUtils.hashCode(getSecurity());
        }
        if (hasSecurityId()) {
            hash = (hash * 31) + getSecurityId();
        }
        if (hasSide()) {
            // Uses the side's number, not its identity hash, so the result does not depend on
            // object identity.
            hash = (hash * 31) + getSide().getNumber();
        }
        if (hasRatioQuantity()) {
            hash = (hash * 31) + getRatioQuantity();
        }
        if (hasPrice()) {
            // Hashes the value, not its encoding, so that prices equal by Decimal64Utils.equals(),
            // such as 1 and 1.00, hash alike.
            hash = (hash * 31) + Decimal64Utils.hashCode(getPrice());
        }
        if (hasOptionDelta()) {
            hash = (hash * 31) + Decimal64Utils.hashCode(getOptionDelta());
        }
        return hash;
    }

    @Override
    public CMELeg
    copyFrom(RecordInfo template) {
        // A template that is not a CMELegInfo is ignored, and this record is returned unchanged.
        if (template instanceof CMELegInfo) {
            CMELegInfo t = (CMELegInfo) template;

            if (t.hasSecurity()) {
                // An existing StringBuilder is cleared and reused. Any other CharSequence is
                // replaced, not modified, so a String or other object earlier passed to
                // setSecurity is left untouched.
                if (hasSecurity() && getSecurity() instanceof StringBuilder) {
                    ((StringBuilder) getSecurity()).setLength(0);
                } else {
                    setSecurity(new StringBuilder());
                }

                ((StringBuilder) getSecurity()).append(t.getSecurity());
            } else {
                // Fields absent in the template are cleared here so that stale values from this
                // record do not survive the copy.
                nullifySecurity();
            }
            if (t.hasSecurityId()) {
                setSecurityId(t.getSecurityId());
            } else {
                nullifySecurityId();
            }
            if (t.hasSide()) {
                setSide(t.getSide());
            } else {
                nullifySide();
            }
            if (t.hasRatioQuantity()) {
                setRatioQuantity(t.getRatioQuantity());
            } else {
                nullifyRatioQuantity();
            }
            if (t.hasPrice()) {
                setPrice(t.getPrice());
            } else {
                nullifyPrice();
            }
            if (t.hasOptionDelta()) {
                setOptionDelta(t.getOptionDelta());
            } else {
                nullifyOptionDelta();
            }
        }

        return this;
    }

    @Override
    public String
    toString() {
        // Delegates to the builder overload so that both forms print the same text.
        return toString(new StringBuilder()).toString();
    }

    @Override
    public StringBuilder
    toString(StringBuilder str) {
        // Writes a JSON-like object listing only the present fields. Security and side are quoted,
        // numbers are bare, e.g. { "$type":  "CMELeg", "securityId": 42}.
        str.append("{ \"$type\":  \"CMELeg\"");
        if (hasSecurity()) {
            str.append(", \"security\": \"");
            str.append(getSecurity());
            str.append("\"");
        }
        if (hasSecurityId()) {
            str.append(", \"securityId\": ");
            str.append(getSecurityId());
        }
        if (hasSide()) {
            str.append(", \"side\": \"");
            // Side is written through its toString.
            str.append(getSide());
            str.append("\"");
        }
        if (hasRatioQuantity()) {
            str.append(", \"ratioQuantity\": ");
            str.append(getRatioQuantity());
        }
        if (hasPrice()) {
            str.append(", \"price\": ");
            // Writes the decimal's text straight into the builder, without converting to double.
            Decimal64Utils.appendTo(getPrice(), str);
        }
        if (hasOptionDelta()) {
            str.append(", \"optionDelta\": ");
            Decimal64Utils.appendTo(getOptionDelta(), str);
        }
        str.append("}");

        return str;
    }


    /**
     * The fields start at their sentinels, so a new instance reads every field as absent, the same
     * state that reset produces.
     */
    protected CharSequence security = null;
    protected int securityId = Integer.MIN_VALUE;
    protected Side side = null;
    protected int ratioQuantity = Integer.MIN_VALUE;
    protected long price = Decimal64Utils.NULL;
    protected long optionDelta = Decimal64Utils.NULL;
}
