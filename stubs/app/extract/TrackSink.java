/*
 * Stand-in for media3's TrackOutput: setFormat gives the track its format.
 */
package app.extract;

import app.format.TrackFormat;

public interface TrackSink {
    void setFormat(TrackFormat format);
}
