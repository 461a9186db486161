/*
 * Stand-in for media3's WebvttSubtitle: the cues parsed from one WebVTT document.
 */
package webvtt;

import java.util.List;

public final class CueSubtitle {
    public final List cues;

    public CueSubtitle(List cues) {
        this.cues = cues;
    }
}
