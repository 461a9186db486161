/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.brirara.android;

public interface TransactionListener {

}
