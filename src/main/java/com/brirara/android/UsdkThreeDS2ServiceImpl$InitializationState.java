/*
 * Names the three initialization states used by the service.
 */
package com.brirara.android;

enum UsdkThreeDS2ServiceImpl$InitializationState {
        UNINITIALIZED,
        INITIALIZING,
        INITIALIZED
    }
