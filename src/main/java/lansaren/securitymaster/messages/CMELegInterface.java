/*
 * Writable side of a leg: each setter has a nullify counterpart that stores the field's absent
 * marker. nullify, reset and copyFrom return the record so calls can be chained, and copyFrom
 * accepts any RecordInfo, not only another leg.
 */
package lansaren.securitymaster.messages;

import lansaren.qsrv.hf.pub.RecordInfo;
import lansaren.timebase.api.messages.trade.Side;

/**
 * CME Leg, writable side
 */
public interface CMELegInterface extends CMELegInfo {
    void setSecurity(CharSequence value);

    void nullifySecurity();

    void setSecurityId(int value);

    void nullifySecurityId();

    void setSide(Side value);

    void nullifySide();

    void setRatioQuantity(int value);

    void nullifyRatioQuantity();

    void setPrice(long value);

    void nullifyPrice();

    void setOptionDelta(long value);

    void nullifyOptionDelta();

    CMELegInterface
    nullify();

    CMELegInterface
    reset();

    CMELegInterface
    copyFrom(RecordInfo template);
}
