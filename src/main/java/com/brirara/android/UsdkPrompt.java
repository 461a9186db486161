/*
 * The prompt part of the SCA data kept by ScaDataStore; nothing reads its members yet.
 */
package com.brirara.android;

public final class UsdkPrompt {
}
