/*
 * Kept at runtime so it can be read by reflection; unset values default to placeholder NP, lengths
 * -1 to 8, type STRING.
 */
package com.brirara.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldAttribute {
    String name();

    String inclusion();

    String placeholder() default "NP";

    int minLength() default -1;

    int maxLength() default 8;

    Attribute$ReturnType valueType() default Attribute$ReturnType.STRING;

    String defaultValue() default "<n/a>";
}
