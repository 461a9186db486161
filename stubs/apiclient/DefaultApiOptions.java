/*
 * Stand-in for Play services' Api.ApiOptions.NoOptions: an API that takes no options.
 */
package apiclient;

public final class DefaultApiOptions {
    public static final DefaultApiOptions NONE = new DefaultApiOptions();

    private DefaultApiOptions() {
    }
}
