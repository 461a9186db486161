/*
 * Abstract AcsResponse subtype that adds no members of its own.
 */
package com.brirara.android;

public abstract class BaseResponse extends AcsResponse {
}
