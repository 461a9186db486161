/*
 * Names the two return types, BOOLEAN and STRING, that are told apart here.
 */
package com.brirara.android;

enum Attribute$ReturnType {BOOLEAN, STRING}
