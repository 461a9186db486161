/*
 * Looks up a localised string by name, optionally for a locale.
 */
package localization;

public interface StringLookup {
    String getLocalizedString(String name, String locale);
}
