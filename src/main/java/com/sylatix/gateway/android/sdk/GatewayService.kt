/*
 * The gateway's REST calls, relative to the region's API base URL: session updates, and the
 * authentication operations on an order's transaction (the body's apiOperation names which).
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

    @PUT("version/{apiVersion}/merchant/{merchantId}/order/{orderId}/transaction/{transactionId}")
    suspend fun authenticate(
        @Path("apiVersion") apiVersion: String,
        @Path("merchantId") merchantId: String,
        @Path("orderId") orderId: String,
        @Path("transactionId") transactionId: String,
        @Body payload: GatewayMap
    ): GatewayMap
}
