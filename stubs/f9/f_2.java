/*
 * Stand-in for Play services' LocationServices: a = the location API descriptor.
 */
package f9;

import f8.e_2;

public final class f_2 {
    public static final e_2 a = new e_2();
}
