/*
 * Holds the main-thread handler that was built safely.
 */
package mainthread

import android.os.Handler

class SafeHandler(val handler: Handler)
