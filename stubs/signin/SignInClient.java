/*
 * Stand-in for Play services' sign-in client.
 */
package signin;

import client.BaseClient;

public class SignInClient extends BaseClient {
    public SignInClient(SignInService service) {
        super(service);
    }
}
