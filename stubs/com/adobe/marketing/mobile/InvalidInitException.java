/*
 * Stand-in for the Adobe mobile SDK's exception for an extension registered before set-up.
 */
package com.adobe.marketing.mobile;

public class InvalidInitException extends Exception {
    public InvalidInitException(String message) {
        super(message);
    }
}
