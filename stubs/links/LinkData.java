/*
 * Stand-in for Firebase's DynamicLinkData: the link's data bundle.
 */
package links;

import android.os.Bundle;

public class LinkData {
    private final Bundle data;

    public LinkData(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
