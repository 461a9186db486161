/*
 * Stand-in for a Play services API client whose service is a RemoteService.
 */
package app.remote;

import app.api.BaseClient;

public class RemoteClient extends BaseClient {
    public RemoteClient(RemoteService service) {
        super(service);
    }
}
