/*
 * Stand-in for Play services' location client: bound to the location service, with its features
 * (u) and the listener transports it keeps under their keys (H).
 */
package com.google.android.gms.internal.location;

import client.ApiClient;
import clients.ServiceClient;
import collections.SimpleMap;
import features.ApiFeature;

public class LocationClient extends ServiceClient implements ApiClient {
    public final SimpleMap H = new SimpleMap();
    private final ApiFeature[] features;
    private final f0_2 service;

    public LocationClient(ApiFeature[] features, f0_2 service) {
        this.features = features;
        this.service = service;
    }

    @Override
    public ApiFeature[] getAvailableFeatures() {
        return features;
    }

    @Override
    public Object getService() {
        return service;
    }

    public ApiFeature[] u() {
        return getAvailableFeatures();
    }

    public Object y() {
        return getService();
    }
}
