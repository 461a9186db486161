/*
 * Stand-in for Play services' GoogleApi.Settings: the exception mapper and the looper of an API.
 */
package api;

import android.os.Looper;

public final class ApiSettings {
    public final com.google.common.reflect.HashCollectionCreator mapper;
    public final Looper looper;

    public ApiSettings(com.google.common.reflect.HashCollectionCreator mapper, Looper looper) {
        this.mapper = mapper;
        this.looper = looper;
    }
}
