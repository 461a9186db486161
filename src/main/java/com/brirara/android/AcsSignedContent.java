/*
 * Parses and checks the signed content JSON received from the ACS. parse turns the JSON into a Map
 * with JsonHelper.gson and lets the constructor pull out the two ephemeral keys and the URL. It
 * then logs them and throws a RuntimeException naming the first invalid field. The no-argument
 * constructor leaves all fields null; ChallengeResultReceiver uses it as a plain holder for
 * protocol-error fields.
 */
package com.brirara.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.solvafen.SUPREME.R;

import java.util.Map;

public final class AcsSignedContent {

    public String acsEphemPubKey;

    public String sdkEphemPubKey;

    public String acsUrl;

    public static AcsSignedContent parse(Context context, final String value) {
        final AcsSignedContent acsSignedContent = new AcsSignedContent((Map) JsonHelper.gson.fromJson(value, Map.class));

        final String acsEphemPubKey = acsSignedContent.acsEphemPubKey;
        Log.d("i", "AcsSignedContent#acsEphemPubKey: " + acsEphemPubKey);

        final String sdkEphemPubKey = acsSignedContent.sdkEphemPubKey;
        Log.d("i", "AcsSignedContent#sdkEphemPubKey: " + sdkEphemPubKey);

        final String acsUrl = acsSignedContent.acsUrl;
        Log.d("i", "AcsSignedContent#acsUrl: " + acsUrl);

        if (TextUtils.isEmpty(acsEphemPubKey)) {
            throw new RuntimeException(context.getString(R.string.invlid_payload_parameter, "acsEphemPubKey"));
        } else if (TextUtils.isEmpty(sdkEphemPubKey)) {
            throw new RuntimeException(context.getString(R.string.invlid_payload_parameter, "sdkEphemPubKey"));
        } else if (TextUtils.isEmpty(acsUrl) ||
                acsUrl.toLowerCase().startsWith("http:") ||
                acsUrl.length() > 2048 ||
                !URLUtil.isValidUrl(acsUrl)) {
            throw new RuntimeException(context.getString(R.string.invlid_payload_parameter, "acsURL"));
        }

        return acsSignedContent;
    }

    public AcsSignedContent(Map map) {
        // Both key entries are read as nested maps and converted to strings by JsonHelper.gson.i,
        // while acsURL must be a plain string or the cast fails.
        this.acsEphemPubKey = JsonHelper.gson.toJson((Map) map.get("acsEphemPubKey"));
        this.sdkEphemPubKey = JsonHelper.gson.toJson((Map) map.get("sdkEphemPubKey"));
        this.acsUrl = (String) map.get("acsURL");
    }

    public AcsSignedContent() {
    }

}
