/*
 * Names the two return types, BOOLEAN and STRING, that are told apart here.
 */
package com.brirara.android;

enum AttributeReturnType {BOOLEAN, STRING}
