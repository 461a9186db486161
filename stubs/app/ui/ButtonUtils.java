/*
 * Stand-in for the checks of ui.ButtonUtils under the name the merged classes use.
 */
package app.ui;

public class ButtonUtils extends ui.ButtonUtils {
}
