// Stand-in for the message store's Side, written for this project: only what CMELeg uses.
package lansaren.timebase.api.messages.trade;

/**
 * Side of a trade
 */
public enum Side {
    BUY,
    SELL;

    public int getNumber() {
        return ordinal();
    }
}
