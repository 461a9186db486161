/*
 * Captures ChallengeResponse as a generic type for Gson TypeToken lookups.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

class ChallengeTypeToken extends TypeToken<ChallengeResponse> {
    public ChallengeTypeToken() {}
}
