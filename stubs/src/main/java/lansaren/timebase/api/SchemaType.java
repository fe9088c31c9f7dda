// Stand-in for the message store's SchemaType annotation, written for this project: only what CMELeg uses.
package lansaren.timebase.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Encoding, data type and nullability of a field in the schema
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface SchemaType {
    String encoding() default "";

    SchemaDataType dataType() default SchemaDataType.DEFAULT;

    boolean isNullable();
}
