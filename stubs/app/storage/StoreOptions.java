/*
 * Stand-in for the datatransport store's options.
 */
package app.storage;

public class StoreOptions {
}
