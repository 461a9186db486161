/*
 * Stand-in for Play services' BaseGmsClient: a client bound to a Play services service, with the
 * features that the service offers.
 */
package clients;

import features.ApiFeature;

public abstract class ServiceClient {
    public abstract ApiFeature[] getAvailableFeatures();

    public abstract Object getService();
}
