/*
 * Builds the device and app attribute map that is sent with events. Device facts (platform, model,
 * maker, carrier, country and network codes, device type and screen size) are computed on the
 * first call and cached. Every call copies that cache and adds the current language, the app
 * version and the visitor state. The one call that finds the first-session flag set reports the
 * visitor as new and then clears the flag.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Collects a variety of device data and formats it for tag server.
 *
 */
public class DeviceAndApplicationInfoHelper {
	
	private static final String TAG = "DeviceAndApplicationInfoHelper";
	
	/**
	 * Filled by the first buildDeviceInfo call and never refreshed. If that call had a null
	 * context, the carrier and display keys stay absent for every later call.
	 */
	private static Map<String, String> cachedDeviceInfo = null;
	
	public static Map<String, String> buildDeviceInfo(Context context) {
		// Device data is built once and cached.
		if (cachedDeviceInfo == null) {
			cachedDeviceInfo = new HashMap<String, String>();
			SLog.i(TAG, "SDK Version: %s", "1.79.1");
			cachedDeviceInfo.put("mobile_sdk_version", "1.79.1");
			cachedDeviceInfo.put("mobile_platform", "Android");
			cachedDeviceInfo.put("mobile_platform_version", Build.VERSION.RELEASE);
			cachedDeviceInfo.put("mobile_device_model", Build.MODEL);
			cachedDeviceInfo.put("mobile_device_mfg", Build.MANUFACTURER);

			if (context != null) {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null) {
					String carrierName = telephonyManager.getNetworkOperatorName();
					if (carrierName != null && carrierName.length() > 0) {
						cachedDeviceInfo.put("mobile_carrier_name", telephonyManager.getNetworkOperatorName());
					}
					String operator = telephonyManager.getNetworkOperator();
					// The operator string is split into its first three characters and the rest,
					// e.g. 310260 gives 310 and 260. A string shorter than three characters throws
					// in substring, and that is only logged.
					if (operator != null) {
						try {
							String countryCode = operator.substring(0, 3);
							String networkCode = operator.substring(3);
							if (countryCode != null && countryCode.length() > 0) {
								cachedDeviceInfo.put("mobile_country_code", countryCode);
							}

							if (networkCode != null && networkCode.length() > 0) {
								cachedDeviceInfo.put("mobile_network_code", networkCode);
							}
						} catch (Exception e) {
							SLog.w(TAG, "Invalid network operator: "+ operator);
						}
					}
				}

				WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				Point size = new Point();

				display.getSize(size);
				DisplayMetrics dm = new DisplayMetrics();
				display.getMetrics(dm);
				// Diagonal in inches from pixels divided by dpi on each axis. For example,
				// 1920/480 = 4 and 1080/480 = 2.25 give sqrt(16 + 5.06) ≈ 4.6, a phone; 6.5 inches
				// or more counts as a tablet.
				double x = Math.pow(dm.heightPixels/dm.ydpi,2);
				double y = Math.pow(dm.widthPixels/dm.xdpi,2);
				double screenInches = Math.sqrt(x+y);
				cachedDeviceInfo.put("mobile_device_type", (screenInches >= 6.5) ? "tablet" : "phone");
				// Height and width come from getSize, not from the metrics used for the diagonal.
				cachedDeviceInfo.put("mobile_screen_height", Integer.toString(size.y));
				cachedDeviceInfo.put("mobile_screen_width", Integer.toString(size.x));
			} else {
				SLog.w(TAG, "Context is null, unable to determine carrier or display data.");
			}
		}

		// A fresh copy on every call, so the keys added below never enter the cache, and a caller
		// changing the returned map leaves the cache untouched.
		Map<String,String> params = new HashMap<String, String>();
		params.putAll(cachedDeviceInfo);

		// Note: application language and device language are the same as we don't have access
		// to the app specific language.
		if (context != null && context.getResources() != null
				&& context.getResources().getConfiguration() != null) {

			Locale locale = null;

			LocaleList locales = context.getResources().getConfiguration().getLocales();
			if (locales != null && locales.size() > 0) {
				locale = locales.get(0);
			}

			// The list's first locale only decides whether the branch runs. The language string
			// itself is read from the configuration's locale field and lowercased.
			if (locale != null) {
				String locStr = localeToString(context.getResources().getConfiguration().locale);
				params.put("mobile_app_language", locStr);
				params.put("mobile_device_language", locStr);
			} else {
				SLog.w(TAG, "Unable to determine current locale.");
			}
		} else {
			SLog.w(TAG, "Unable to determine language from available context data.");
		}

		// Whatever the SASCollector instance returns is stored here, null included.
		params.put("mobile_app_version", SASCollector.getInstance().getApplicationVersion());
		// Only a call that finds the first-session flag set reports new, and it sets the flag to
		// false right after.
		if (InternalSingleton.get().getSessionData().isFirstSession()) {
			params.put("visitor_state", "new");
			InternalSingleton.get().getSessionData().setFirstSession(false);
		} else {
			params.put("visitor_state", "returning");
		}

		return params;
	}

	private static String localeToString(Locale locale) {
		// A null locale gives an empty language string rather than throwing.
		if (locale == null) {
			return "";
		}

		return locale.getLanguage().toLowerCase();
	}
}
