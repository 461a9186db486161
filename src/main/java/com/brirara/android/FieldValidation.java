/*
 * Runtime-retained annotation that describes a response field's checks: field type, length units,
 * inclusion, minimum and maximum length, and a pattern string.
 */
package com.brirara.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldValidation {
    ResponseFieldType type() default ResponseFieldType.STRING;

    Units units() default Units.symbols;

    InclusionType inclusion() default InclusionType.OPTIONAL;

    int minLength() default -1;

    int maxLength() default Integer.MAX_VALUE;

    String pattern() default "";
}
