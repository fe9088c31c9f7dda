/*
 * Read-only view of a leg: each field has a getter and a has method, because an absent field is
 * held as a marker value rather than null. An example is Integer.MIN_VALUE for the security id or
 * Decimal64Utils.NULL for a decimal.
 */
package lansaren.securitymaster.messages;

import lansaren.qsrv.hf.pub.RecordInfo;
import lansaren.timebase.api.messages.trade.Side;

/**
 * CME Leg, read-only view
 */
public interface CMELegInfo extends RecordInfo {
    CharSequence getSecurity();

    boolean hasSecurity();

    int getSecurityId();

    boolean hasSecurityId();

    Side getSide();

    boolean hasSide();

    int getRatioQuantity();

    boolean hasRatioQuantity();

    long getPrice();

    boolean hasPrice();

    long getOptionDelta();

    boolean hasOptionDelta();

    CMELegInfo
    clone();

    StringBuilder
    toString(StringBuilder str);
}
