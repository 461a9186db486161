/*
 * Two roles of the 3-D Secure SDK. The result of validating an ACS message: valid, or the error
 * (C) with the names of the fields at fault (D). And the countdown of a challenge response's two
 * images (D, the response): after the second image is loaded or skipped, the challenge goes on
 * through C.
 */
package androidx.camera.core;

import com.brirara.android.Error;

import java.util.Set;

public class d_2 {
    public boolean A;
    public Object C;
    public Object D;
    private int done;

    public d_2() {
        this.A = true;
    }

    public d_2(Error error, Set details) {
        this.A = false;
        this.C = error;
        this.D = details;
    }

    public d_2(int kind, int count) {
        this.done = count;
    }

    /** One image is done; after both, the challenge goes on. */
    public void d() {
        if (++done == 2) {
            ((k9.e_2) C).a(null);
        }
    }
}
