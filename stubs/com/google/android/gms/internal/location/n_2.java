/*
 * Stand-in for Play services' location client: bound to the location service, with its features.
 */
package com.google.android.gms.internal.location;

import clients.AnyClient;
import clients.ServiceClient;
import features.ApiFeature;

public class n_2 extends ServiceClient implements AnyClient {
    private final ApiFeature[] features;
    private final f0_2 service;

    public n_2(ApiFeature[] features, f0_2 service) {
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
}
