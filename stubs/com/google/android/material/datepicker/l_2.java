/*
 * Stand-in for the Material date picker's inset listener owner, passed along only as a type.
 */
package com.google.android.material.datepicker;

public class l_2 {
}
