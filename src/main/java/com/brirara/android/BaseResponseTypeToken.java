/*
 * Captures BaseResponse as a generic type for Gson TypeToken lookups.
 */
package com.brirara.android;

import com.google.gson.reflect.TypeToken;

class BaseResponseTypeToken extends TypeToken<BaseResponse> {
    public BaseResponseTypeToken() {}
}
