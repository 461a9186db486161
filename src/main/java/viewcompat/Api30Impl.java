/*
 * View compatibility on API 30 and later, for the given feature.
 */
package viewcompat;

public final class Api30Impl {
    public final int feature;

    public Api30Impl(int feature) {
        this.feature = feature;
    }
}
