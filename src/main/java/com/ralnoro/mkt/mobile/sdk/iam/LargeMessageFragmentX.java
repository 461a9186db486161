/*
 * The fragment of the large in-app message template. It shows the message as the small template's
 * fragment does.
 */
package com.ralnoro.mkt.mobile.sdk.iam;

public class LargeMessageFragmentX extends SmallMessageFragmentX {
}
