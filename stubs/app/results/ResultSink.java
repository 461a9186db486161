/*
 * Stand-in for the sqflite-style plugin's reply interface.
 */
package app.results;

import java.io.Serializable;
import java.util.HashMap;

public interface ResultSink {
    void replySuccess(Serializable result);

    void replyError(String message, HashMap details);
}
