/*
 * Stand-in for media3's ParsingLoadable.Parser.
 */
package model;

public interface ContentParser {
}
