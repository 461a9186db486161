/*
 * View compatibility below API 30, for the given feature.
 */
package viewcompat;

public final class BaseImpl {
    public final int feature;

    public BaseImpl(int feature) {
        this.feature = feature;
    }
}
