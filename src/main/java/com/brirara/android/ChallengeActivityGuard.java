/*
 * The guards that the challenge activity holds over its life: one made with the activity, with a
 * kind and a target, and one made in onCreate, with neither. They only have to exist; reading
 * PERMIT_ALL loads the class.
 */
package com.brirara.android;

public final class ChallengeActivityGuard {
    public static final Object PERMIT_ALL = new Object();
    public final int kind;
    public final Object target;

    public ChallengeActivityGuard() {
        this(0, null);
    }

    public ChallengeActivityGuard(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
