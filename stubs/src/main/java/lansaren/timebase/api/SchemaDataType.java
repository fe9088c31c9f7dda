// Stand-in for the message store's SchemaDataType, written for this project: only what CMELeg uses.
package lansaren.timebase.api;

/**
 * Data type of a field in the schema; DEFAULT means none was given
 */
public enum SchemaDataType {
    DEFAULT,
    FLOAT
}
