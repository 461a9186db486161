/*
 * Stand-in for Gson's Gson object under its renamed name: j is its lenient setting.
 */
package com.google.gson;

public class b_2 {
    public boolean j;
}
