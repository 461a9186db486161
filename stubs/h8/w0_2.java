/*
 * Stand-in for Play services' internal ServiceConnection base, whose connections
 * ConnectionTracker leaves untracked.
 */
package h8;

import android.content.ServiceConnection;

public abstract class w0_2 implements ServiceConnection {
}
