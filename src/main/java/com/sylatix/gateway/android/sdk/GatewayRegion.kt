/*
 * The regions that host a gateway instance, each with its server's URLs. The setting
 * "gateway.url" (a system property) points every region at another gateway server, such as a
 * test server on this machine.
 */
package com.sylatix.gateway.android.sdk

enum class GatewayRegion(private val host: String) {
    ASIA_PACIFIC("ap-gateway.mastercard.com"),
    EUROPE("eu-gateway.mastercard.com"),
    NORTH_AMERICA("na-gateway.mastercard.com"),
    MTF("test-gateway.mastercard.com");

    val baseUrl: String
        get() = System.getProperty("gateway.url") ?: "https://$host/"

    val apiBaseUrl: String
        get() = baseUrl + "api/rest/"
}
