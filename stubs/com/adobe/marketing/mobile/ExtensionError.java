/*
 * Stand-in for the Adobe mobile SDK's ExtensionError: an error reported to an extension.
 */
package com.adobe.marketing.mobile;

public class ExtensionError {
}
