/*
 * Keeps a SerializableState and copies its revision into counter. When the state is null, both
 * fields stay null.
 */
package com.brirara.android;

import android.content.Context;

import app.state.SerializableState;

public final class ChallengeConfig {
    public SerializableState config;
    public Integer counter;

    public ChallengeConfig(Context context, SerializableState serializableState) {
        if (serializableState != null) {
            this.config = serializableState;
            this.counter = serializableState.revision;
        }
    }
}
