/*
 * Stand-in for media3's EventMessage: an emsg box's fields.
 */
package app.metadata;

public class EmsgEntry {
    public String schemeIdUri;
    public String value;
    public long durationMs;
    public long id;
    public byte[] messageData;
}
