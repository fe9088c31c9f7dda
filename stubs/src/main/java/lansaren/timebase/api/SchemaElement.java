// Stand-in for the message store's SchemaElement annotation, written for this project: only what CMELeg uses.
package lansaren.timebase.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Name and title of a class or field in the schema
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface SchemaElement {
    String name();

    String title();
}
