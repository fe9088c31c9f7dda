// Stand-in for the message store's RecordInfo, written for this project: only what CMELeg uses.
package lansaren.qsrv.hf.pub;

/**
 * Read-only view that every record's view extends
 */
public interface RecordInfo {
}
