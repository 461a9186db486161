/*
 * Lets enum constants expose a coded value that EnumLookup matches.
 */
package com.brirara.android;

public interface CodedValue {
    Object getValue();
}
