/*
 * Kept at runtime so it can be read by reflection; unset values default to permissions NP, SDK
 * levels -1 to Integer.MAX_VALUE, type STRING.
 */
package com.brirara.android;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldAttribute {
    String name();

    String code();

    String permissions() default "NP";

    int minSdk() default -1;

    int maxSdk() default Integer.MAX_VALUE;

    AttributeReturnType returnType() default AttributeReturnType.STRING;

    String defaultValue() default "<n/a>";
}
