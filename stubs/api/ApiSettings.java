/*
 * Stand-in for Play services' GoogleApi.Settings: the exception mapper and the looper of an API.
 */
package api;

import android.os.Looper;

import app.collections.HashCollectionCreator;

public final class ApiSettings {
    public final HashCollectionCreator mapper;
    public final Looper looper;

    public ApiSettings(HashCollectionCreator mapper, Looper looper) {
        this.mapper = mapper;
        this.looper = looper;
    }
}
