/*
 * Stand-in for the measurement event builder: it holds the state that rules edit; a rule's
 * changes are undone by setting state back.
 */
package app.config;

public class SdkConfigBuilder {
    public Object state;

    public SdkConfigBuilder(Object state) {
        this.state = state;
    }
}
