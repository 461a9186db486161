/*
 * A guard that the challenge activity holds over its life; it only has to exist.
 */
package lb;

public final class e_2 {
    public final int kind;
    public final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
