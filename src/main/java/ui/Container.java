/*
 * A container of laid-out views.
 */
package ui;

public class Container {
}
