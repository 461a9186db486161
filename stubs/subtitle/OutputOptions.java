/*
 * Stand-in for media3's SubtitleParser.OutputOptions: which cues a parser hands on (all of them here).
 */
package subtitle;

public final class OutputOptions {
}
