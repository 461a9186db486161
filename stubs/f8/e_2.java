/*
 * Stand-in for Play services' common.api.Api: the descriptor of a Play services API (here only
 * LocationServices.API, f9.f_2.a).
 */
package f8;

public final class e_2 {
}
