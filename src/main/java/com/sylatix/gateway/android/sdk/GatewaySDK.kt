/*
 * Stores the merchant settings given at startup and brings up the gateway API and the
 * authentication handler. It reports itself ready only when both of those report themselves
 * initialized. The suspend initialize does the actual work. The lambda overload runs it through
 * CoroutineWrapper.main, and the InitializationCallback overload adapts an interface to those
 * lambdas, so every entry point ends in the same sequence. The merchant fields are always written
 * before either component is started.
 */
package com.sylatix.gateway.android.sdk

import android.app.Application
import app.state.SerializableState

/**
 * Entry point of the Gateway Android SDK. Holds the merchant configuration passed to [initialize].
 */
object GatewaySDK {

    /**
     * These lateinit fields hold no value until initialize runs, so reading any of them earlier
     * throws UninitializedPropertyAccessException. A second initialize call simply overwrites
     * them.
     */
    internal lateinit var merchantId: String
    internal lateinit var merchantName: String
    internal lateinit var merchantUrl: String
    internal lateinit var region: GatewayRegion

    /**
     * Returns true if the SDK has already been initialized _and_ is ready for use, otherwise false
     */
    val initialized: Boolean
        get() = GatewayAPI.initialized && AuthenticationHandler.initialized

    /**
     * Initializes the Gateway SDK. This must be invoked before any other function can be utilized.
     *
     * @param application The instance of your Android Application
     * @param merchantId Your Merchant Id
     * @param merchantName Your Merchant's Name
     * @param merchantUrl The URL associated with your Merchant
     * @param region The GatewayRegion hosting your Gateway instance
     * @param uiCustomization A SerializableState object passed on to the authentication handler; this is optional
     */
    suspend fun initialize(application: Application, merchantId: String, merchantName: String, merchantUrl: String, region: GatewayRegion, uiCustomization: SerializableState = SerializableState()) {
        // The merchant values are assigned before either component starts. An exception from
        // GatewayAPI or AuthenticationHandler therefore still leaves these fields holding the new
        // values.
        this.merchantId = merchantId
        this.merchantName = merchantName
        this.merchantUrl = merchantUrl
        this.region = region
        // GatewayAPI is started before AuthenticationHandler. If this call throws, the exception
        // propagates out of initialize and the handler is never initialized.
        GatewayAPI.initialize(region)
        AuthenticationHandler.initialize(application, uiCustomization)
    }

    /**
     * Initializes the Gateway SDK. This must be invoked before any other function is called.
     *
     * @param context The instance of your Android Application
     * @param merchantId Your Merchant Id
     * @param merchantName Your Merchant's Name
     * @param merchantUrl The URL associated with your Merchant
     * @param region The GatewayRegion hosting your Gateway instance
     * @param uiCustomization A SerializableState object passed on to the authentication handler; this is optional
     * @param success Invoked when the initialization has completed
     * @param error Invoked when the initialization has failed
     */
    @JvmOverloads
    fun initialize(
        context: Application,
        merchantId: String,
        merchantName: String,
        merchantUrl: String,
        region: GatewayRegion,
        uiCustomization: SerializableState = SerializableState(),
        success: () -> Unit,
        error: (Throwable) -> Unit) {
        // With six arguments this call can only resolve to the suspend overload, because the other
        // overloads also require success and error or a callback. CoroutineWrapper.main receives
        // success and error together with that block.
        CoroutineWrapper.main(success, error) {
            GatewaySDK.initialize(context, merchantId, merchantName, merchantUrl, region, uiCustomization)
        }
    }

    /**
     * Initializes the Gateway SDK. This must be invoked before any other function is called.
     *
     * @param context The instance of your Android Application
     * @param merchantId Your Merchant Id
     * @param merchantName Your Merchant's Name
     * @param merchantUrl The URL associated with your Merchant
     * @param region The GatewayRegion hosting your Gateway instance
     * @param uiCustomization A SerializableState object passed on to the authentication handler; this is optional
     * @param callback Callback to notify you of success or failure
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(context: Application,
                            merchantId: String,
                            merchantName: String,
                            merchantUrl: String,
                            region: GatewayRegion,
                            uiCustomization: SerializableState = SerializableState(),
                            callback: InitializationCallback) {
        // Adapts the callback interface to the lambda overload and forwards the Throwable
        // unchanged to onError. @JvmStatic and @JvmOverloads let Java call this as a static
        // method, with or without uiCustomization.
        initialize(
            context = context,
            merchantId = merchantId,
            merchantName = merchantName,
            merchantUrl = merchantUrl,
            region = region,
            uiCustomization = uiCustomization,
            success = { callback.onSuccess() },
            error = { error -> callback.onError(error) }
        )
    }
}
