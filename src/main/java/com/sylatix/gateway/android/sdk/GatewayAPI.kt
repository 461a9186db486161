/*
 * The gateway's REST API for the merchant that GatewaySDK holds: set up for a region by
 * initialize, then session updates and the authentication operations of a transaction.
 */
package com.sylatix.gateway.android.sdk

object GatewayAPI {

    private var service: GatewayService? = null

    val initialized: Boolean
        get() = service != null

    fun initialize(region: GatewayRegion) {
        service = ServiceProvider.INSTANCE.buildGatewayService(region)
    }

    /**
     * Updates the session with the payload and returns the gateway's answer; an HTTP error
     * throws retrofit2.HttpException.
     */
    suspend fun updateSession(session: Session, payload: GatewayMap): GatewayMap {
        val service = service ?: throw AuthenticationError.NotInitialized("The Gateway SDK is not initialized")
        return service.updateSession(session.apiVersion, GatewaySDK.merchantId, session.id, payload)
    }

    suspend fun authenticate(session: Session, transactionId: String, payload: GatewayMap): GatewayMap {
        val service = service ?: throw AuthenticationError.NotInitialized("The Gateway SDK is not initialized")
        return service.authenticate(session.apiVersion, GatewaySDK.merchantId, session.orderId, transactionId, payload)
    }

    @JvmStatic
    fun updateSession(session: Session, payload: GatewayMap, callback: GatewayCallback) {
        var response = GatewayMap()
        CoroutineWrapper.main({ callback.onSuccess(response) }, { callback.onError(it) }) {
            response = updateSession(session, payload)
        }
    }
}
