/*
 * Stand-in for the Adobe mobile SDK services (the SDK can't be had here): the network service.
 */
package com.adobe.marketing.mobile.services;

public class NetworkService {
}
