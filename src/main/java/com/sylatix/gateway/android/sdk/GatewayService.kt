/*
 * The gateway's REST calls, relative to the region's API base URL.
 */
package com.sylatix.gateway.android.sdk

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface GatewayService {

    @PUT("version/{apiVersion}/merchant/{merchantId}/session/{sessionId}")
    suspend fun updateSession(
        @Path("apiVersion") apiVersion: String,
        @Path("merchantId") merchantId: String,
        @Path("sessionId") sessionId: String,
        @Body payload: GatewayMap
    ): GatewayMap
}
