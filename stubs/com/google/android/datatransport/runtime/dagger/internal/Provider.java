/*
 * Stand-in for the dagger Provider that Firebase's transport runtime carries.
 */
package com.google.android.datatransport.runtime.dagger.internal;

public interface Provider {
    Object get();
}
