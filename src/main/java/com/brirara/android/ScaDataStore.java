/*
 * Turns a card identifier into a short key and loads that card's ScaData from shared preferences,
 * yielding null when no key exists, nothing is stored, the bank ID is missing or it occurs in the
 * bank_blacklist string.
 */
package com.brirara.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

public final class ScaDataStore
{
	public static final com.google.gson.Gson GSON;
	public String cardKey;
	public final Context context;
	
	public ScaDataStore(final Context context, final String s) {
		if (!TextUtils.isEmpty((CharSequence)s)) {
			String s2 = s;
			// Identifiers of six or more characters keep the first six and last four, e.g.
			// "1234567890AB" becomes "12345690AB"; shorter ones pass whole to EncodingUtils.sha256Hex
			// before the six-character cut.
			if (s.length() >= 6) {
				s2 = s.substring(0, 6) + s.substring(s.length() - 4);
			}
			s2 = EncodingUtils.sha256Hex(s2);
			this.cardKey = s2.substring(0, 6);
		}
		else {
			Log.d("b1", "There was not passed card ID for SCA");
		}
		this.context = context;
	}
	
	static {
		GSON = JsonHelper.gson;
	}
	
	public final ScaData getScaData() {
		if (this.cardKey == null) {
			Log.d("b1", "There is not card ID for getting SCA data");
			return null;
		}
		final SharedPreferences sharedPreferences = this.context.getSharedPreferences(JsonHelper.prefsName, 0);
		final String string = sharedPreferences.getString("bank_blacklist", (String)null);
		final ScaData scaData = ScaDataStore.GSON.fromJson(sharedPreferences.getString("sca-data".concat(this.cardKey), (String)null), ScaData.class);
		if (scaData == null || scaData.getBankId() == null || (string != null && string.contains(scaData.getBankId()))) {
			return null;
		}
		return scaData;
	}
}
