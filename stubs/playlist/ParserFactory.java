/*
 * Stand-in for media3's HlsPlaylistParserFactory.
 */
package playlist;

import model.ContentParser;

public interface ParserFactory {
    ContentParser createParser();

    ContentParser createParser(MultivariantPlaylist multivariantPlaylist, MediaPlaylist mediaPlaylist);
}
