/*
 * Names the three initialization states used by the service.
 */
package com.brirara.android;

enum InitializationState {
        UNINITIALIZED,
        INITIALIZING,
        INITIALIZED
    }
