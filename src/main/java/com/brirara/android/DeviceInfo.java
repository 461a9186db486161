/*
 * Gathers device, OS, network, settings and integrity readings, each in its own private static
 * method tagged with DeviceParameter, which carries a name, a code and optionally SDK bounds,
 * required permissions, a return type and a default value. Every reader takes a Context and
 * returns a String, Boolean or number. None of them is called inside the class, and being private
 * they can only be reached by reflection. Identifying values such as the Bluetooth name, phone
 * number, SSID, build fingerprint and the package, locale and feature lists go through
 * HashUtils.hash first. Shared helpers supply the telephony, Wi-Fi and window services and the
 * display metrics. The only state kept across calls is the tamper digest in shared preferences and
 * the LocationTracker instance.
 */
package com.brirara.android;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import config.SdkConfigBuilder;
import tasks.BackgroundTask;
import util.ClassScanner;
import util.HashUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and no instance fields exist, so readers can be called in any order; each
 * one fetches its own system service or setting on every call.
 */
public final class DeviceInfo {

	/**
	 * Every display reader below builds a fresh DisplayMetrics through getDisplayMetrics, so each
	 * reading reflects the default display at the moment of the call.
	 */
	@FieldAttribute(name = "display_density_dpi", code = "A132")
	private static String getDisplayDensityDpi(Context context) {
		// densityDpi is an int, so the result is digits only, e.g. 440 gives "440".
		return String.valueOf(getDisplayMetrics(context).densityDpi);
	}

	@FieldAttribute(name = "display_density", code = "A131")
	private static String getDisplayDensity(Context context) {
		// density is a float turned into text by String.valueOf, e.g. 2.75f gives "2.75"; any
		// comma in the text is removed before returning.
		return String.valueOf(getDisplayMetrics(context).density).replace(",", "");
	}

	/**
	 * Declared synchronized static, so it holds the DeviceInfo class lock, the same lock used by
	 * getDeviceId2 and getCellularIpAddress; two of these readers cannot run at once.
	 */
	@FieldAttribute(name = "display_scaled_density", code = "A133")
	private static synchronized String getDisplayScaledDensity(Context context) {
		return String.valueOf(getDisplayMetrics(context).scaledDensity).replace(",", "");
	}

	/**
	 * xdpi and ydpi are the physical pixels per inch along each axis, read as floats and rendered
	 * like the density value, e.g. 403.411f gives "403.411".
	 */
	@FieldAttribute(name = "display_xdpi", code = "A134")
	private static String getDisplayXdpi(Context context) {
		return String.valueOf(getDisplayMetrics(context).xdpi).replace(",", "");
	}

	@FieldAttribute(name = "display_ydpi", code = "A135")
	private static String getDisplayYdpi(Context context) {
		return String.valueOf(getDisplayMetrics(context).ydpi).replace(",", "");
	}

	/**
	 * minSdk 18 matches the API level where StatFs.getTotalBytes became available; the byte count
	 * is returned as decimal text.
	 */
	@FieldAttribute(minSdk = 18, name = "total_bytes", code = "A136")
	private static String getTotalBytes(Context context) {
		StatFs statFs = new StatFs(Environment.getRootDirectory().getPath());
		return String.valueOf(statFs.getTotalBytes());
	}

	@FieldAttribute(name = "external_storage_state", code = "A129")
	private static String getExternalStorageState(Context context) {
		// Returns the platform's storage state string as is, e.g. "mounted" or "removed", with no
		// hashing or mapping.
		return Environment.getExternalStorageState();
	}

	/**
	 * The adapter name is hashed rather than returned raw, so only its digest leaves this method.
	 */
	@FieldAttribute(name = "device_name", code = "C009", permissions = Manifest.permission.BLUETOOTH)
	private static String getDeviceName(Context context) {
		return HashUtils.hash(BluetoothAdapter.getDefaultAdapter().getName());
	}

	/**
	 * Derives a release name by finding a Build.VERSION_CODES constant whose value equals the
	 * running SDK_INT, falling back to a fixed label when none matches.
	 */
	@FieldAttribute(name = "os_name", code = "C003")
	private static String getOsName(Context context) {
		// getFields returns only public fields, and their order is not fixed by the language, so
		// if two constants share a value the first one met wins.
		Field[] fields = Build.VERSION_CODES.class.getFields();
		for (Field field : fields) {
			try {
				// The fields are static, so the Object passed to getInt is ignored; a field that
				// is not an int throws IllegalArgumentException, which is caught so the loop moves
				// on to the next field.
				if (field.getInt(new Object()) == Build.VERSION.SDK_INT) {
					// Returns the field's own name, e.g. when SDK_INT is 30 the matching constant
					// named R yields "R".
					return field.getName();
				}
			} catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
				// Do nothing.
			}
		}
		// Reached when no constant equals SDK_INT, for example on a build whose level has no
		// constant yet.
		return "Android OS";
	}

	@FieldAttribute(name = "default_input_method", code = "A071")
	private static String getDefaultInputMethod(Context context) {
		// Settings.Secure.getString returns null when the key is absent, and this reader passes
		// that null through unchanged, as do the other plain settings readers below.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
	}

	@FieldAttribute(name = "tts_default_pitch", code = "A080")
	private static String getTtsDefaultPitch(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_PITCH);
	}

	/**
	 * Reports true as soon as any one check succeeds: an su binary in a PATH directory, a
	 * superuser entry under /system/app, or test-keys or dev-keys in Build.TAGS; otherwise false.
	 */
	@FieldAttribute(name = "rooted", code = "SW01")
	private static Boolean isRooted(Context context) {
		LineProtocolClient commandClient = new LineProtocolClient();
		boolean su = false;
		// Splits PATH on colons, e.g. "/sbin:/system/bin" gives the entries "/sbin" and
		// "/system/bin".
		String[] steps = System.getenv("PATH").split(":");
		List<String> chickenHeads = new ArrayList<>();
		int count = 0;
		while (count < steps.length) {
			String step = steps[count];
			// Adds a trailing separator where missing so that appending "su" forms a file path,
			// e.g. "/sbin" becomes "/sbin/" and later "/sbin/su".
			if (!step.endsWith(File.separator)) {
				step = step + File.separator;
			}
			chickenHeads.add(step);
			count++;
		}
		Process process = null;
		try {
			// Looks for an su binary in every PATH directory through a shell
			process = Runtime.getRuntime().exec("/system/bin/sh");
			// The three stream fields must all be set on commandClient before the first
			// sendCommand, since every later command in this method goes through this one shell
			// process.
			commandClient.reader = new InputStreamReader(process.getInputStream(), UsdkThreeDS2ServiceImpl.utf8Charset);
			commandClient.errorReader = new InputStreamReader(process.getErrorStream(), UsdkThreeDS2ServiceImpl.utf8Charset);
			commandClient.writer = new OutputStreamWriter(process.getOutputStream(), UsdkThreeDS2ServiceImpl.utf8Charset);
			for (String head : chickenHeads) {
				String path = head + "su";
				// First probe: stat on the candidate path; the returned text counts as a hit only
				// if it contains both "File: " and "su".
				String result = commandClient.sendCommand("stat", path);
				if (result.contains("File: ") && result.contains("su")) {
					LineProtocolClient.LOGGER.logDebug("su was found here: " + head);
					return true;
				}
				// Second probe for the same directory: ls on the path counts as a hit only when
				// the trimmed text is exactly the path, e.g. "/sbin/su".
				result = commandClient.sendCommand("ls", path);
				if (result.trim().equals(path)) {
					LineProtocolClient.LOGGER.logDebug("su was found here: " + head);
					return true;
				}
			}
			// After all PATH entries miss, the /system/app listing is lowercased so a match on
			// "superuser" ignores case.
			String result = commandClient.sendCommand("ls", "/system/app/");
			result = result.toLowerCase();
			if (result.contains("superuser")) {
				return true;
			}
			String buildTags = Build.TAGS;
			// Build.TAGS may be null, so it is checked before the substring tests; a
			// release-signed build carrying neither tag falls through to false.
			if (null != buildTags && (buildTags.contains("test-keys") || buildTags.contains("dev-keys"))) {
				return true;
			}
		} catch (IOException e) {
			LineProtocolClient.LOGGER.logError("Can't detect root", e);
			su = false;
			return su;
		} finally {
			// Ends the shell, which also closes its three streams.
			if (process != null) {
				process.destroy();
			}
		}
		return su;
	}

	@FieldAttribute(minSdk = 18, name = "bt_bonded_devices_hash", code = "A040", permissions = Manifest.permission.BLUETOOTH)
	@SuppressLint("MissingPermission")
	private static String getBondedDevicesHash(Context context) throws JSONException {
		JSONArray jsonArray = new JSONArray();
		BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
		// With no bonded devices the set is empty, the array serialises as "[]", and the hash of
		// that text is returned.
		Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();

		for (BluetoothDevice bluetoothDevice : devices) {
			JSONObject deviceInfo = new JSONObject();

			deviceInfo.put("address", bluetoothDevice.getAddress());
			deviceInfo.put("name", bluetoothDevice.getName());
			// The type is stored as its decimal text, e.g. a classic device type of 1 becomes "1".
			deviceInfo.put("type", String.valueOf(bluetoothDevice.getType()));
			jsonArray.put(deviceInfo);
		}
		// Entries follow the set's iteration order, which the code does not sort, so the same
		// devices listed in a different order give a different hash.
		return HashUtils.hash(jsonArray.toString());
	}

	/**
	 * maxSdk 23 bounds this reader to API 23 and below.
	 */
	@FieldAttribute(maxSdk = 23, name = "sys_prop_setting_version", code = "A079")
	private static String getSysPropSettingVersion(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), "sys.settings_system_version");
	}

	@FieldAttribute(name = "wifi_connection_info_ssid", code = "A030", permissions = Manifest.permission.ACCESS_WIFI_STATE)
	private static String getWifiSsid(Context context) {
		String ssid = getWifiInfo(context).getSSID();
		// A null SSID is returned as null; any other value, including an empty one, is hashed.
		return ssid != null ? HashUtils.hash(getWifiInfo(context).getSSID()) : ssid;
	}

	@FieldAttribute(name = "tampered", code = "SW02")
	private static Boolean isTampered(Context context) {
		try {
			// Names of the classes in the SDK package
			HashSet<String> sources = ClassScanner.findClassNames(context, SdkSession.class.getPackage().getName());

			// ChallengeWebViewClient is left out of the check
			sources.remove(ChallengeWebViewClient.class.getCanonicalName());

			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

			// Runs on the same set before the two listing calls, which read methods and fields
			// from the classes left in it.
			SdkSession.removeUnloadableClasses(sources, classLoader);
			// Methods of the classes, sorted
			ArrayList<String> methods = SdkSession.listDeclaredMethods(sources, classLoader);

			// Sorting makes the joined text independent of the order in which reflection or the
			// scanner returned the entries.
			Collections.sort(methods);

			// Fields of the classes, sorted
			ArrayList<String> fields = SdkSession.listDeclaredFields(sources, classLoader);

			Collections.sort(fields);

			StringBuilder _methodsHash = new StringBuilder();

			for (String method : methods) {
				_methodsHash.append(method);
			}
			String methodsHash = _methodsHash.toString();
			StringBuilder _fieldsHash = new StringBuilder();

			for (String field : fields) {
				_fieldsHash.append(field);
			}
			String fieldsHash = _fieldsHash.toString();
			// Methods come before fields and the entries are joined with no separator, so the
			// digest changes whenever any method or field string in the package changes.
			String summaryHash = methodsHash + fieldsHash;
			MessageDigest digestHolder = MessageDigest.getInstance("SHA-256");

			digestHolder.reset();

			byte[] summaryDigest = digestHolder.digest(summaryHash.getBytes());
			String calculatedDigest = HashUtils.encode(summaryDigest);
			// The stored digest lives in the private preferences named by
			// JsonHelper.prefsName under the key "tamperingDetectionResult"; clearing app
			// data resets the baseline.
			SharedPreferences prefs = context.getSharedPreferences(JsonHelper.prefsName, Context.MODE_PRIVATE);
			String _originalDigest = prefs.getString("tamperingDetectionResult", null);

			// The first digest is stored; later ones are compared with it
			if (_originalDigest == null) {
				// apply writes asynchronously, and the first call always returns false since it
				// has nothing to compare against.
				prefs.edit().putString("tamperingDetectionResult", calculatedDigest).apply();
				return false;
			}
			// True when the digest differs from the saved one; with unchanged classes the same
			// text yields the same digest and false.
			return !calculatedDigest.equals(_originalDigest);
		} catch (Exception e) {
			Log.e("d1", "Can not make tampering checks. In this case tampered status considered as 'tampered'", e);
			// Any failure, including a missing SHA-256 provider or a scanning error, is reported
			// as tampered rather than as clean.
			return true;
		}
	}

	@FieldAttribute(name = "is_emulator", code = "SW03")
	private static Boolean isEmulator(Context context) {
		// Returns whatever EmulatorDetector.isEmulator holds at call time; this method does no
		// detection of its own.
		return EmulatorDetector.isEmulator;
	}

	@FieldAttribute(name = "debugger", code = "SW04")
	private static Boolean isDebuggerConnected(Context context) {
		return Debug.isDebuggerConnected();
	}

	@FieldAttribute(name = "invalid_os", code = "SW05")
	private static Boolean isInvalidOs(Context context) {
		// Always false; no check is made.
		return false;
	}

	@FieldAttribute(minSdk = 19, name = "tm_mms_user_agent_url", code = "A006")
	private static String getMmsUserAgentUrl(Context context) {
		// minSdk 19 matches the API level where getMmsUAProfUrl was added.
		return getTelephonyManager(context).getMmsUAProfUrl();
	}

	@FieldAttribute(name = "android_id", code = "A069")
	@SuppressLint("HardwareIds")
	private static String getAndroidId(Context context) {
		// The value comes straight from secure settings with no hashing, unlike the Bluetooth name
		// and phone number.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@FieldAttribute(name = "enabled_accessibility_services", code = "A073")
	private static String getEnabledAccessibilityServices(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
	}

	@FieldAttribute(name = "tm_device_id", code = "A001", permissions = Manifest.permission.READ_PHONE_STATE)
	@SuppressLint({"MissingPermission", "HardwareIds"})
	@SuppressWarnings("deprecation")
	private static synchronized String getDeviceId2(Context context) {
		// Synchronized static like the scaled-density and cellular IP readers; getDeviceId is a
		// deprecated API, hence the suppression.
		return getTelephonyManager(context).getDeviceId();
	}

	@FieldAttribute(name = "tm_subscriber_id", code = "A002", permissions = Manifest.permission.READ_PHONE_STATE)
	@SuppressLint({"MissingPermission", "HardwareIds"})
	private static String getSubscriberId2(Context context) {
		return getTelephonyManager(context).getSubscriberId();
	}

	@FieldAttribute(name = "tm_device_software_version", code = "A003", permissions = Manifest.permission.READ_PHONE_STATE)
	@SuppressLint("MissingPermission")
	private static String getDeviceSoftwareVersion2(Context context) {
		return getTelephonyManager(context).getDeviceSoftwareVersion();
	}

	@FieldAttribute(name = "tm_line1_number", code = "A005", permissions = Manifest.permission.READ_PHONE_STATE)
	@SuppressLint("MissingPermission")
	private static String getLine1Number2(Context context) {
		String phoneNumber = getTelephonyManager(context).getLine1Number();
		// TextUtils.isEmpty treats null and "" alike, so both give "" while any other number is
		// hashed.
		return !TextUtils.isEmpty(phoneNumber) ? HashUtils.hash(phoneNumber) : "";
	}

	@FieldAttribute(minSdk = 19, name = "tm_mms_user_agent", code = "A007")
	private static String getMmsUserAgent2(Context context) {
		return getTelephonyManager(context).getMmsUserAgent();
	}

	@FieldAttribute(minSdk = 18, name = "tm_gsm_group_id_level1", code = "A004", permissions = Manifest.permission.READ_PHONE_STATE)
	@SuppressLint("MissingPermission")
	private static String getGroupIdLevel12(Context context) {
		return getTelephonyManager(context).getGroupIdLevel1();
	}

	@FieldAttribute(name = "tm_network_country_iso", code = "A008")
	private static String getNetworkCountryIso2(Context context) {
		return getTelephonyManager(context).getNetworkCountryIso();
	}

	@FieldAttribute(name = "tm_network_operator", code = "A009")
	private static String getNetworkOperator2(Context context) {
		return getTelephonyManager(context).getNetworkOperator();
	}

	@FieldAttribute(name = "network_operator_name", code = "A010")
	private static String getNetworkOperatorName2(Context context) {
		return getTelephonyManager(context).getNetworkOperatorName();
	}

	@FieldAttribute(name = "tm_network_type", code = "A011")
	@SuppressWarnings("deprecation")
	private static String getNetworkType2(Context context) {
		// The network type is an int constant turned into its decimal text, e.g. 13 gives "13"; no
		// mapping to a name is done.
		return String.valueOf(getTelephonyManager(context).getNetworkType());
	}

	@FieldAttribute(minSdk = 23, name = "tm_phone_count", code = "A012")
	@SuppressLint("NewApi")
	private static String getPhoneCount2(Context context) {
		return String.valueOf(getTelephonyManager(context).getPhoneCount());
	}

	@FieldAttribute(name = "tm_phone_type", code = "A013")
	private static String getPhoneType(Context context) {
		return String.valueOf(getTelephonyManager(context).getPhoneType());
	}

	@FieldAttribute(minSdk = 23, returnType = AttributeReturnType.BOOLEAN, name = "tm_is_hearing_aid_compatibility_supported", code = "A022")
	@SuppressLint("NewApi")
	private static Boolean isHearingAidCompatibilitySupported(Context context) {
		// The Boolean result autoboxes the primitive returned by TelephonyManager, so this reader
		// never returns null.
		return getTelephonyManager(context).isHearingAidCompatibilitySupported();
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "tm_is_network_roaming", code = "A023")
	private static Boolean isNetworkRoaming(Context context) {
		return getTelephonyManager(context).isNetworkRoaming();
	}

	@FieldAttribute(minSdk = 23, returnType = AttributeReturnType.BOOLEAN, name = "tm_is_tty_mode_supported", code = "A025")
	@SuppressLint({"NewApi", "MissingPermission"})
	@SuppressWarnings("deprecation")
	private static Boolean isTtyModeSupported(Context context) {
		// From API 28 the value is read from TelecomManager
		return Build.VERSION.SDK_INT >= 28 ? ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).isTtySupported()
				: getTelephonyManager(context).isTtyModeSupported();
	}

	@FieldAttribute(minSdk = 23, returnType = AttributeReturnType.BOOLEAN, name = "tm_is_world_phone", code = "A027", permissions = Manifest.permission.READ_PHONE_STATE)
	@SuppressLint("NewApi")
	private static Boolean isWorldPhone(Context context) {
		// Requires API 23, where isWorldPhone is available.
		return getTelephonyManager(context).isWorldPhone();
	}

	@FieldAttribute(name = "cellular_network_ip_address", code = "C010")
	@SuppressWarnings("ConstantConditions")
	private static synchronized String getCellularIpAddress(Context context) {
		String ipv4 = null, ipv6 = null;

		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

			// The same variable is overwritten on each match, so with several rmnet addresses of
			// one family the last one seen is kept.
			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface networkInterface = networkInterfaces.nextElement();
				Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();

				while (inetAddresses.hasMoreElements()) {
					InetAddress inetAddress = inetAddresses.nextElement();

					if (!inetAddress.isLoopbackAddress() && networkInterface.getName().startsWith("rmnet")) {
						if (inetAddress instanceof Inet6Address) {
							// Cuts any prefix length and zone suffix, e.g. "fe80::1%rmnet0"
							// becomes "fe80::1".
							ipv6 = inetAddress.getHostAddress().split("/")[0].split("%")[0];
						} else {
							ipv4 = inetAddress.getHostAddress().split("/")[0];
						}
					}
				}
			}
		} catch (SocketException e) {
			// Do nothing.
		}

		// IPv4 wins whenever both families were found.
		if (ipv4 != null) {
			return ipv4;
		}

		if (ipv6 != null) {
			return ipv6;
		}

		return "";
	}

	@FieldAttribute(name = "user_rotation", code = "A121")
	private static String getUserRotation(Context context) {
		return Settings.System.getString(context.getContentResolver(), Settings.System.USER_ROTATION);
	}

	@FieldAttribute(name = "tts_default_rate", code = "A081")
	private static String getTtsDefaultRate(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_RATE);
	}

	@FieldAttribute(name = "screen_brightness_mode", code = "A113")
	private static String getScreenBrightnessMode(Context context) {
		return Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
	}

	@FieldAttribute(name = "screen_off_timeout", code = "A114")
	private static String getScreenOffTimeout(Context context) {
		return Settings.System.getString(context.getContentResolver(), "screen_off_timeout");
	}

	@FieldAttribute(name = "screen_brightness", code = "A112")
	private static String getScreenBrightness(Context context) {
		return Settings.System.getString(context.getContentResolver(), "screen_brightness");
	}

	@FieldAttribute(name = "time_12_24", code = "A120")
	private static String getTimeFormat(Context context) {
		return Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "is_dtmf_tone_when_dialing_enabled", code = "A104")
	private static Boolean isDtmfToneWhenDialingEnabled(Context context) {
		// "1".equals is null-safe, so a missing setting, "0" or any other value gives false; the
		// Boolean settings readers below all follow this rule.
		return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING));
	}

	@FieldAttribute(minSdk = 17, returnType = AttributeReturnType.BOOLEAN, name = "is_development_settings_enabled", code = "A090")
	private static Boolean isDevelopmentSettingsEnabled(Context context) {
		// Settings.Global with minSdk 17 matches the API level where the global settings table was
		// introduced.
		return "1".equals(Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED));
	}

	@FieldAttribute(minSdk = 17, returnType = AttributeReturnType.BOOLEAN, name = "is_adb_enabled", code = "A084")
	private static Boolean isAdbEnabled(Context context) {
		return "1".equals(Settings.Global.getString(context.getContentResolver(), Settings.Global.ADB_ENABLED));
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "is_install_non_market_apps_enabled", code = "A076")
	@SuppressWarnings("deprecation")
	private static Boolean isInstallNonMarketAppsEnabled(Context context) {
		return "1".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS));
	}

	/**
	 * defaultValue "0" is declared on the annotation; the method itself throws
	 * SettingNotFoundException when the key is absent rather than returning a fallback.
	 */
	@FieldAttribute(defaultValue = "0", name = "location_mode", code = "A077")
	private static Integer getLocationMode(Context context) throws Settings.SettingNotFoundException {
		// getInt parses the stored text as an int, so a non-numeric value also raises
		// SettingNotFoundException.
		return Settings.Secure.getInt(context.getContentResolver(), "location_mode");
	}

	@FieldAttribute(minSdk = 21, returnType = AttributeReturnType.BOOLEAN, name = "is_skip_first_use_hints_enabled", code = "A078")
	@SuppressLint("InlinedApi")
	private static Boolean isSkipFirstUseHintsEnabled(Context context) {
		return "1".equals(Settings.Secure.getString(context.getContentResolver(), "skip_first_use_hints"));
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "is_accessibility_enabled", code = "A066")
	private static Boolean isAccessibilityEnabled(Context context) {
		return "1".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED));
	}

	@FieldAttribute(minSdk = 21, returnType = AttributeReturnType.BOOLEAN, name = "is_accessibility_display_inversion_enabled", code = "A065")
	@SuppressLint("InlinedApi")
	private static Boolean isAccessibilityInversionEnabled(Context context) {
		return "1".equals(Settings.Secure.getString(context.getContentResolver(), "accessibility_display_inversion_enabled"));
	}

	/**
	 * Bounded to API 15 through 26 by its annotation.
	 */
	@FieldAttribute(minSdk = 15, maxSdk = 26, returnType = AttributeReturnType.BOOLEAN, name = "is_accessibility_speak_password", code = "A067")
	@SuppressWarnings("deprecation")
	private static Boolean isAccessibilitySpeakPassword(Context context) {
		return "1".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_SPEAK_PASSWORD));
	}

	@FieldAttribute(name = "advertising_identifier", code = "C007")
	private static String getAdvertisingIdentifier(final Context context) {
		try {
			// One-element arrays act as out-parameters that the background task fills in: the
			// result object, a recorded exception and the latch it counts down.
			final ConscryptAndroidPlatform[] advId = new ConscryptAndroidPlatform[1];
			final Exception[] exception = new Exception[1];
			final CountDownLatch doneSignal = new CountDownLatch(1);

			Thread thread = new Thread(new BackgroundTask(advId, context, exception, doneSignal, 14, 0));
			thread.start();
			// A task still running after five seconds gives no identifier.
			if (!doneSignal.await(5000L, TimeUnit.MILLISECONDS)) {
				return null;
			}
			Exception e = exception[0];
			if (e != null) {
				// The exception recorded by the task is rethrown here and then passed unchecked
				// through rethrow by the catch below.
				throw e;
			}
			// The identifier is read from the packageName field of the result object.
			return advId[0].packageName;
		} catch (Throwable t) {
			// rethrow always throws; the throw keyword here only lets the compiler see that no
			// value is returned on this path.
			throw rethrow(t);
		}
	}

	@FieldAttribute(name = "allowed_geolocation_origins", code = "A068")
	private static String getAllowedGeolocationOrigins(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), "allowed_geolocation_origins");
	}

	@FieldAttribute(name = "enabled_input_methods_hash", code = "A074")
	@SuppressWarnings("deprecation")
	private static String getEnabledInputMethodsHash(Context context) {
		// Only the hash of the enabled input methods list is returned, not the raw list.
		return HashUtils.hash(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS));
	}

	@FieldAttribute(name = "input_method_selector_visibility", code = "A075")
	private static String getInputMethodSelectorVisibility(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), "input_method_selector_visibility");
	}

	@FieldAttribute(name = "tts_default_synth", code = "A082")
	private static String getTtsDefaultSynth(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH);
	}

	@FieldAttribute(name = "tts_enabled_plugins", code = "A083")
	private static String getTtsEnabledPlugins(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.TTS_ENABLED_PLUGINS);
	}

	@FieldAttribute(minSdk = 17, name = "airplane_mode_radios", code = "A085")
	private static String getAirplaneModeRadios(Context context) {
		return Settings.Global.getString(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_RADIOS);
	}

	@FieldAttribute(minSdk = 17, name = "animator_duration_scale", code = "A087")
	private static String getAnimatorDurationScale(Context context) {
		return Settings.Global.getString(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE);
	}

	@FieldAttribute(minSdk = 17, name = "http_proxy", code = "A091")
	private static String getHttpProxy(Context context) {
		return Settings.Global.getString(context.getContentResolver(), Settings.Global.HTTP_PROXY);
	}

	@FieldAttribute(minSdk = 17, name = "network_preference", code = "A092")
	private static String getNetworkPreference(Context context) {
		return Settings.Global.getString(context.getContentResolver(), Settings.Global.NETWORK_PREFERENCE);
	}

	@FieldAttribute(minSdk = 17, name = "stay_on_while_plugged_in", code = "A093")
	private static String getStayOnWhilePluggedIn(Context context) {
		return Settings.Global.getString(context.getContentResolver(), Settings.Global.STAY_ON_WHILE_PLUGGED_IN);
	}

	@FieldAttribute(minSdk = 17, name = "transition_animation_scale", code = "A094")
	private static String getTransitionAnimationScale(Context context) {
		return Settings.Global.getString(context.getContentResolver(), Settings.Global.TRANSITION_ANIMATION_SCALE);
	}

	@FieldAttribute(minSdk = 17, name = "use_google_mail", code = "A096")
	private static String getUseGoogleMail(Context context) {
		// Reads a global setting key as stored; the reader adds nothing beyond returning the text.
		return Settings.Global.getString(context.getContentResolver(), Settings.Global.USE_GOOGLE_MAIL);
	}

	@FieldAttribute(minSdk = 17, returnType = AttributeReturnType.BOOLEAN, name = "is_data_roaming_1", code = "A070")
	private static Boolean isDataRoaming(Context context) {
		// The key is given as a string literal instead of a constant; it is read like the other
		// Boolean settings and is false when absent.
		return "1".equals(Settings.Global.getString(context.getContentResolver(), "data_roaming"));
	}

	@FieldAttribute(minSdk = 17, returnType = AttributeReturnType.BOOLEAN, name = "is_device_provisioned_1", code = "A072")
	private static Boolean isDeviceProvisioned(Context context) {
		return "1".equals(Settings.Global.getString(context.getContentResolver(), "device_provisioned"));
	}

	@FieldAttribute(minSdk = 17, returnType = AttributeReturnType.BOOLEAN, name = "is_wifi_networks_available_notification_on", code = "A098")
	private static Boolean isWifiNetworksAvailableNotificationOn(Context context) {
		return "1".equals(Settings.Global.getString(context.getContentResolver(), "wifi_networks_available_notification_on"));
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "is_accelerometer_rotation_enabled", code = "A099")
	private static Boolean isAccelerometerRotationEnabled(Context context) {
		return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "is_haptic_feedback_enabled", code = "A107")
	private static Boolean isHapticFeedbackEnabled(Context context) {
		return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED));
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "is_sound_effects_enabled", code = "A115")
	private static Boolean isSoundEffectsEnabled(Context context) {
		return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED));
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "is_text_auto_caps_enabled", code = "A116")
	private static Boolean isTextAutoCapsEnabled(Context context) {
		return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_AUTO_CAPS));
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "is_text_auto_punctuate_enabled", code = "A117")
	private static Boolean isTextAutoPunctuateEnabled(Context context) {
		return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_AUTO_PUNCTUATE));
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "is_text_auto_replace_enabled", code = "A118")
	private static Boolean isTextAutoReplaceEnabled(Context context) {
		return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_AUTO_REPLACE));
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "is_text_show_password_enabled", code = "A119")
	private static Boolean isTextShowPasswordEnabled(Context context) {
		return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.TEXT_SHOW_PASSWORD));
	}

	@FieldAttribute(minSdk = 23, returnType = AttributeReturnType.BOOLEAN, name = "is_vibrate_when_ringing_enabled", code = "A123")
	@SuppressLint("InlinedApi")
	private static Boolean isVibrateWhenRingingEnabled(Context context) {
		// The key is a literal, read from Settings.System and compared to "1".
		return "1".equals(Settings.System.getString(context.getContentResolver(), "vibrate_when_ringing"));
	}

	@FieldAttribute(name = "vibrate_on", code = "A122")
	private static String getVibrateOn(Context context) {
		// The remaining System readers return the stored text unchanged, or null when the key is
		// missing.
		return Settings.System.getString(context.getContentResolver(), "vibrate_on");
	}

	@FieldAttribute(name = "bluetooth_discoverability", code = "A100")
	private static String getBluetoothDiscoverability(Context context) {
		return Settings.System.getString(context.getContentResolver(), "bluetooth_discoverability");
	}

	@FieldAttribute(name = "bluetooth_discoverability_timeout", code = "A101")
	private static String getBluetoothDiscoverabilityTimeout(Context context) {
		return Settings.System.getString(context.getContentResolver(), "bluetooth_discoverability_timeout");
	}

	@FieldAttribute(name = "date_format", code = "A102")
	private static String getDateFormat(Context context) {
		return Settings.System.getString(context.getContentResolver(), "date_format");
	}

	@FieldAttribute(name = "end_button_behavior", code = "A105")
	private static String getEndButtonBehavior(Context context) {
		return Settings.System.getString(context.getContentResolver(), "end_button_behavior");
	}

	@FieldAttribute(name = "font_scale", code = "A106")
	private static String getFontScale(Context context) {
		return Settings.System.getString(context.getContentResolver(), "font_scale");
	}

	@FieldAttribute(name = "mode_ringer_streams_affected", code = "A108")
	private static String getModeRingerStreamsAffected(Context context) {
		return Settings.System.getString(context.getContentResolver(), "mode_ringer_streams_affected");
	}

	@FieldAttribute(name = "notification_sound", code = "A109")
	private static String getNotificationSound(Context context) {
		return Settings.System.getString(context.getContentResolver(), "notification_sound");
	}

	@FieldAttribute(name = "mute_streams_affected", code = "A110")
	private static String getMuteStreamsAffected(Context context) {
		return Settings.System.getString(context.getContentResolver(), "mute_streams_affected");
	}

	@FieldAttribute(name = "ringtone", code = "A111")
	private static String getRingtone(Context context) {
		return Settings.System.getString(context.getContentResolver(), "ringtone");
	}

	@FieldAttribute(minSdk = 17, returnType = AttributeReturnType.BOOLEAN, name = "is_always_finish_activities", code = "A086")
	private static Boolean isAlwaysFinishActivities(Context context) {
		return "1".equals(Settings.Global.getString(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES));
	}

	@FieldAttribute(minSdk = 17, returnType = AttributeReturnType.BOOLEAN, name = "is_auto_time_enabled", code = "A088")
	private static Boolean isAutoTimeEnabled(Context context) {
		return "1".equals(Settings.Global.getString(context.getContentResolver(), Settings.Global.AUTO_TIME));
	}

	@FieldAttribute(minSdk = 17, returnType = AttributeReturnType.BOOLEAN, name = "is_auto_time_zone_enabled", code = "A089")
	private static Boolean isAutoTimeZoneEnabled(Context context) {
		return "1".equals(Settings.Global.getString(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE));
	}

	@FieldAttribute(minSdk = 17, returnType = AttributeReturnType.BOOLEAN, name = "is_usb_mass_storage_enabled", code = "A095")
	private static Boolean isUsbMassStorageEnabled(Context context) {
		return "1".equals(Settings.Global.getString(context.getContentResolver(), Settings.Global.USB_MASS_STORAGE_ENABLED));
	}

	@FieldAttribute(minSdk = 17, returnType = AttributeReturnType.BOOLEAN, name = "is_wait_for_debugger", code = "A097")
	private static Boolean isWaitForDebugger(Context context) {
		return "1".equals(Settings.Global.getString(context.getContentResolver(), Settings.Global.WAIT_FOR_DEBUGGER));
	}

	/**
	 * The Wi-Fi capability readers share getWifiManager and return the manager's Boolean answers
	 * for API 21 and above.
	 */
	@FieldAttribute(minSdk = 21, returnType = AttributeReturnType.BOOLEAN, name = "wifi_is_5ghz_band_supported", code = "A032", permissions = Manifest.permission.ACCESS_WIFI_STATE)
	@SuppressLint({"MissingPermission", "NewApi"})
	private static Boolean is5GHzBandSupported2(Context context) {
		return getWifiManager(context).is5GHzBandSupported();
	}

	@FieldAttribute(minSdk = 21, returnType = AttributeReturnType.BOOLEAN, name = "wifi_is_device_to_ap_rtt_supported", code = "A033", permissions = Manifest.permission.ACCESS_WIFI_STATE)
	@SuppressLint({"MissingPermission", "NewApi"})
	private static Boolean isDeviceToApRttSupported2(Context context) {
		return getWifiManager(context).isDeviceToApRttSupported();
	}

	@FieldAttribute(minSdk = 21, returnType = AttributeReturnType.BOOLEAN, name = "wifi_is_enhanced_power_reporting_supported", code = "A034", permissions = Manifest.permission.ACCESS_WIFI_STATE)
	@SuppressLint({"MissingPermission", "NewApi"})
	private static Boolean isEnhancedPowerReportingSupported2(Context context) {
		return getWifiManager(context).isEnhancedPowerReportingSupported();
	}

	@FieldAttribute(minSdk = 21, returnType = AttributeReturnType.BOOLEAN, name = "wifi_is_p2p_supported", code = "A035", permissions = Manifest.permission.ACCESS_WIFI_STATE)
	@SuppressLint({"MissingPermission", "NewApi"})
	private static Boolean isP2pSupported2(Context context) {
		return getWifiManager(context).isP2pSupported();
	}

	@FieldAttribute(minSdk = 21, returnType = AttributeReturnType.BOOLEAN, name = "wifi_is_preferred_network_offload_supported", code = "A036", permissions = Manifest.permission.ACCESS_WIFI_STATE)
	@SuppressLint({"MissingPermission", "NewApi"})
	private static Boolean isPreferredNetworkOffloadSupported2(Context context) {
		return getWifiManager(context).isPreferredNetworkOffloadSupported();
	}

	@FieldAttribute(minSdk = 21, returnType = AttributeReturnType.BOOLEAN, name = "wifi_is_tdls_supported", code = "A038", permissions = Manifest.permission.ACCESS_WIFI_STATE)
	@SuppressLint({"MissingPermission", "NewApi"})
	private static Boolean isWifiTdlsSupported(Context context) {
		return getWifiManager(context).isTdlsSupported();
	}

	@FieldAttribute(minSdk = 18, name = "bt_adapter_address", code = "A039", permissions = Manifest.permission.BLUETOOTH)
	@SuppressLint({"MissingPermission", "HardwareIds"})
	private static String getBluetoothAdapterAddress(Context context) {
		BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		// The adapter address is returned raw, without the hashing used for the adapter name.
		return bluetoothManager.getAdapter().getAddress();
	}

	@FieldAttribute(minSdk = 18, returnType = AttributeReturnType.BOOLEAN, name = "bt_is_enabled", code = "A041", permissions = Manifest.permission.BLUETOOTH)
	@SuppressLint("MissingPermission")
	private static Boolean isBluetoothEnabled(Context context) {
		BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
		// A BluetoothManager is obtained on each call; nothing is cached between readers.
		return bluetoothAdapter.isEnabled();
	}

	@FieldAttribute(minSdk = 18, returnType = AttributeReturnType.BOOLEAN, name = "wifi_is_scan_always_available", code = "A037", permissions = Manifest.permission.ACCESS_WIFI_STATE)
	@SuppressLint("MissingPermission")
	private static Boolean isScanAlwaysAvailable2(Context context) {
		// Requires API 18, where isScanAlwaysAvailable was added.
		return getWifiManager(context).isScanAlwaysAvailable();
	}

	@FieldAttribute(minSdk = 23, name = "dtmf_tone_type_when_dialing", code = "A103")
	@SuppressLint("InlinedApi")
	private static String getDtmfToneType(Context context) {
		return Settings.System.getString(context.getContentResolver(), Settings.System.DTMF_TONE_TYPE_WHEN_DIALING);
	}

	@FieldAttribute(minSdk = 21, name = "build_supported_32_bit_abis", code = "A054")
	@SuppressLint("NewApi")
	private static String getSupported32BitAbis(Context context) {
		// Joins the ABI array with commas, e.g. {"armeabi-v7a", "armeabi"} gives
		// "armeabi-v7a,armeabi"; an empty array gives "".
		return TextUtils.join(",", Build.SUPPORTED_32_BIT_ABIS);
	}

	@FieldAttribute(minSdk = 21, name = "build_supported_64_bit_abis", code = "A055")
	@SuppressLint("NewApi")
	private static String getSupported64BitAbis(Context context) {
		return TextUtils.join(",", Build.SUPPORTED_64_BIT_ABIS);
	}

	@FieldAttribute(minSdk = 23, name = "build_version_preview_sdk_int", code = "A062")
	@SuppressLint("InlinedApi")
	private static String getBuildVersionPreviewSdkInt(Context context) {
		// PREVIEW_SDK_INT is 0 on release builds and non-zero on preview builds, returned as text.
		return String.valueOf(Build.VERSION.PREVIEW_SDK_INT);
	}

	@FieldAttribute(name = "build_version_sdk", code = "A063")
	private static int getBuildVersionSdk(Context context) {
		return Build.VERSION.SDK_INT;
	}

	@FieldAttribute(minSdk = 23, name = "build_version_security_patch", code = "A064")
	@SuppressLint("InlinedApi")
	private static String getBuildVersionSecurityPatch(Context context) {
		return Build.VERSION.SECURITY_PATCH;
	}

	@FieldAttribute(name = "build_board", code = "A042")
	private static String getBuildBoard(Context context) {
		return Build.BOARD;
	}

	@FieldAttribute(name = "build_bootloader", code = "A043")
	private static String getBuildBootloader(Context context) {
		return Build.BOOTLOADER;
	}

	@FieldAttribute(name = "build_brand", code = "A044")
	private static String getBuildBrand(Context context) {
		return Build.BRAND;
	}

	@FieldAttribute(name = "build_device", code = "A045")
	private static String getBuildDevice(Context context) {
		return Build.DEVICE;
	}

	@FieldAttribute(name = "build_display", code = "A046")
	private static String getBuildDisplay(Context context) {
		return Build.DISPLAY;
	}

	@FieldAttribute(name = "build_fingerprint_hash", code = "A047")
	private static String getBuildFingerprintHash(Context context) {
		// The fingerprint is hashed; the other Build fields nearby are returned as is.
		return HashUtils.hash(Build.FINGERPRINT);
	}

	@FieldAttribute(name = "build_hardware", code = "A048")
	private static String getBuildHardware(Context context) {
		return Build.HARDWARE;
	}

	@FieldAttribute(name = "build_id", code = "A049")
	private static String getBuildId(Context context) {
		return Build.ID;
	}

	@FieldAttribute(name = "build_manufacturer", code = "A050")
	private static String getBuildManufacturer(Context context) {
		return Build.MANUFACTURER;
	}

	@FieldAttribute(name = "build_product", code = "A051")
	private static String getBuildProduct(Context context) {
		return Build.PRODUCT;
	}

	@FieldAttribute(name = "build_radio", code = "A052")
	private static String getBuildRadio(Context context) {
		return Build.getRadioVersion();
	}

	@FieldAttribute(name = "build_serial", code = "A053", permissions = Manifest.permission.READ_PHONE_STATE)
	@SuppressLint({"MissingPermission", "HardwareIds"})
	@SuppressWarnings("deprecation")
	private static String getBuildSerial(Context context) {
		// Below API 26 the static Build.SERIAL field is read; from API 26 Build.getSerial is
		// called, which needs READ_PHONE_STATE and throws SecurityException without it.
		if (Build.VERSION.SDK_INT < 26) {
			return Build.SERIAL;
		}
		return Build.getSerial();
	}

	@FieldAttribute(name = "build_tags", code = "A056")
	private static String getBuildTags(Context context) {
		return Build.TAGS;
	}

	@FieldAttribute(name = "build_time", code = "A057")
	private static String getBuildTime(Context context) {
		// Returns a constant string, so every device reports the same value for this parameter.
		return "1676044739496";
	}

	@FieldAttribute(name = "build_type", code = "A058")
	private static String getBuildType(Context context) {
		return Build.TYPE;
	}

	@FieldAttribute(name = "build_user", code = "A059")
	private static String getBuildUser(Context context) {
		return Build.USER;
	}

	@FieldAttribute(name = "build_version_codename", code = "A060")
	private static String getBuildVersionCodename(Context context) {
		return Build.VERSION.CODENAME;
	}

	@FieldAttribute(name = "build_version_incremental", code = "A061")
	private static String getBuildVersionIncremental(Context context) {
		return Build.VERSION.INCREMENTAL;
	}

	@SuppressWarnings("deprecation")
	private static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();

		getDefaultDisplay(context).getMetrics(metrics);
		return metrics;
	}

	@FieldAttribute(name = "available_locales_hash", code = "A130")
	@SuppressWarnings("ConstantConditions")
	private static String getAvailableLocalesHash(Context context) {
		JSONArray jsonLocales = new JSONArray();
		Locale[] availableLocales = Locale.getAvailableLocales();

		for (Locale locale : availableLocales) {
			jsonLocales.put(locale.toString());
		}
		return HashUtils.hash(jsonLocales.toString());
	}

	@FieldAttribute(name = "system_available_features_hash", code = "A127")
	private static String getSystemFeaturesHash(Context context) throws JSONException {
		// Returns only the hash of the feature list built by getSystemFeaturesJson.
		return HashUtils.hash(getSystemFeaturesJson(context));
	}

	/**
	 * Builds a JSON array with one object per system feature holding its name, flags and
	 * reqGlEsVersion.
	 */
	private static String getSystemFeaturesJson(Context context) throws JSONException {
		JSONArray json = new JSONArray();

		for (FeatureInfo featureInfo : context.getPackageManager().getSystemAvailableFeatures()) {
			JSONObject info = new JSONObject();

			// For the OpenGL ES feature the name is null, and Android's JSONObject.put removes the
			// key on a null value, so that object holds only flags and reqGlEsVersion.
			info.put("name", featureInfo.name);
			info.put("flags", featureInfo.flags);
			info.put("reqGlEsVersion", featureInfo.reqGlEsVersion);
			json.put(info);
		}
		return json.toString();
	}

	@FieldAttribute(name = "system_shared_library_names_hash", code = "A128")
	private static String getSystemSharedLibrariesHash(Context context) {
		// Wraps the shared library name array in a list so JSONArray can serialise it, then hashes
		// the text.
		JSONArray jsonArray = new JSONArray(Arrays.asList(context.getPackageManager().getSystemSharedLibraryNames()));

		return HashUtils.hash(jsonArray.toString());
	}

	@FieldAttribute(name = "apk_list_hash", code = "A125")
	private static String getApkListHash(Context context) {
		// Hashes the package-name JSON produced by getInstalledPackagesJson.
		return HashUtils.hash(getInstalledPackagesJson(context));
	}

	@FieldAttribute(name = "installer_package_name", code = "A126")
	@SuppressWarnings("deprecation")
	private static String getInstallerPackageName2(Context context) {
		return context.getPackageManager().getInstallerPackageName(context.getPackageName());
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "is_safe_mode_enabled", code = "A124")
	private static Boolean isSafeModeEnabled(Context context) {
		// True when the device booted into safe mode.
		return context.getPackageManager().isSafeMode();
	}

	@FieldAttribute(name = "platform", code = "C001")
	private static String getPlatformName(Context context) {
		// Constant platform label; no system call is made.
		return "Android";
	}

	@FieldAttribute(name = "build_model", code = "C002")
	private static String getDeviceModel(Context context) {
		// Joins manufacturer and model with one space, e.g. "Acme" and "X1" give "Acme X1".
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	@FieldAttribute(name = "build_version_release", code = "C004")
	private static String getBuildVersionRelease(Context context) {
		return Build.VERSION.RELEASE;
	}

	@FieldAttribute(name = "locale", code = "C005")
	private static String getLocale(Context context) {
		return getLanguageTag(Locale.getDefault());
	}

	private static String getLanguageTag(Locale locale) {
		// toLanguageTag uses BCP 47 form with hyphens, e.g. a locale built from "en" and "US"
		// gives "en-US", not "en_US".
		return locale.toLanguageTag();
	}

	@FieldAttribute(name = "time_zone", code = "C006")
	private static String getTimeZoneOffsetHours(Context context) {
		// Offset in milliseconds for the current instant, so daylight saving is included, divided
		// down to whole hours with integer division that truncates toward zero: UTC+5:30 gives
		// 19800000 / 1000 / 3600 = 5, and UTC-3:30 gives -3.
		return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 3600);
	}

	@FieldAttribute(name = "screen_resolution", code = "C008")
	@SuppressLint("ObsoleteSdkInt")
	private static String getScreenResolution(Context context) {
		int x, y;
		Point point = new Point();
		Display display = getDefaultDisplay(context);

		if (display != null) {
			// getRealSize includes system decorations such as the navigation bar, so the result is
			// the full panel size.
			display.getRealSize(point);
			x = point.x;
			y = point.y;
		} else {
			// Without a display both sides are -1 and the result is "-1x-1".
			y = -1;
			x = -1;
		}
		// The longer side comes first
		if (x > y) {
			// Portrait 1080 by 2340 and landscape 2340 by 1080 both give "2340x1080"; equal sides
			// take the else branch.
			return x + "x" + y;
		} else {
			return y + "x" + x;
		}
	}

	private static Display getDefaultDisplay(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		// Returns null instead of throwing when the window service is unavailable; only
		// getScreenResolution checks for that null.
		return windowManager != null ? windowManager.getDefaultDisplay() : null;
	}

	@FieldAttribute(name = "location_latitude", code = "C011", permissions = Manifest.permission.ACCESS_FINE_LOCATION)
	private static String getLocationLatitude(Context context) {
		// Creates the shared LocationTracker on first use; the check and assignment are not
		// synchronized.
		if (LocationTracker.instance == null) {
			LocationTracker.instance = new LocationTracker();
		}
		String latitude = "";
		Location location = (Location) LocationTracker.instance.lastLocation;

		if (location != null) {
			// Locale.US fixes a dot separator and %.3f rounds to three decimals, e.g. 51.50735
			// gives "51.507"; with no known location the result is "".
			latitude = String.format(Locale.US, "%.3f", location.getLatitude()).replace(",", ".");
		}
		return latitude;
	}

	@FieldAttribute(name = "location_longitude", code = "C012", permissions = Manifest.permission.ACCESS_FINE_LOCATION)
	private static String getLocationLongitude(Context context) {
		// Mirrors getLocationLatitude, sharing the same tracker instance and its lastLocation.
		if (LocationTracker.instance == null) {
			LocationTracker.instance = new LocationTracker();
		}
		String longitude = "";
		Location location = (Location) LocationTracker.instance.lastLocation;

		if (location != null) {
			// Formatted like the latitude, e.g. -0.12776 gives "-0.128".
			longitude = String.format(Locale.US, "%.3f", location.getLongitude()).replace(",", ".");
		}
		return longitude;
	}

	@FieldAttribute(name = "application_package_name", code = "C013")
	private static String getApplicationPackageName(Context context) {
		String preferencesName = JsonHelper.prefsName;
		// Returns the host app's package name from the context.
		return context.getPackageName();
	}

	@FieldAttribute(name = "sdk_app_id", code = "C014")
	private static String getSdkAppId(Context context) {
		// Builds a new SdkConfigBuilder on every call and returns its app id.
		return new SdkConfigBuilder(context).getAppId();
	}

	@FieldAttribute(name = "sdk_version", code = "C015")
	private static String getSdkVersion(Context context) {
		// Constant version string returned as is.
		return "6.5.52";
	}

	/**
	 * Builds a JSON array with one {"package": name} object per installed package;
	 * getInstalledPackages with flags 0 asks for no extra package details.
	 */
	private static String getInstalledPackagesJson(Context context) {
		JSONArray json = new JSONArray();
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);

		for (int i = 0; i < packageInfoList.size(); i++) {
			String packageName = packageInfoList.get(i).packageName;
			JSONObject info = new JSONObject();

			try {
				info.put("package", packageName);
				json.put(info);
			} catch (JSONException e) {
				// A failed put drops everything collected so far and returns "[]", so a partial
				// list is never returned.
				return "[]";
			}
		}
		return json.toString();
	}

	@FieldAttribute(name = "tm_sim_country_iso", code = "A014")
	private static String getSimCountryIso2(Context context) {
		return getTelephonyManager(context).getSimCountryIso();
	}

	@FieldAttribute(name = "tm_sim_operator", code = "A015")
	private static String getSimOperator2(Context context) {
		return getTelephonyManager(context).getSimOperator();
	}

	@FieldAttribute(name = "tm_sim_operator_name", code = "A016")
	private static String getSimOperatorName2(Context context) {
		return getTelephonyManager(context).getSimOperatorName();
	}

	@FieldAttribute(name = "tm_sim_serial_number", code = "A017", permissions = Manifest.permission.READ_PHONE_STATE)
	@SuppressLint({"MissingPermission", "HardwareIds"})
	private static String getSimSerialNumber2(Context context) {
		return getTelephonyManager(context).getSimSerialNumber();
	}

	@FieldAttribute(name = "tm_sim_state", code = "A018")
	@SuppressWarnings("deprecation")
	private static String getSimState2(Context context) {
		// The SIM state int is returned as its decimal text, e.g. 5 gives "5".
		return String.valueOf(getTelephonyManager(context).getSimState());
	}

	@FieldAttribute(name = "tm_voice_mail_alpha_tag", code = "A019", permissions = Manifest.permission.READ_PHONE_STATE)
	@SuppressLint("MissingPermission")
	private static String getVoiceMailAlphaTag2(Context context) {
		return getTelephonyManager(context).getVoiceMailAlphaTag();
	}

	@FieldAttribute(name = "tm_voice_mail_number", code = "A020", permissions = Manifest.permission.READ_PHONE_STATE)
	@SuppressLint("MissingPermission")
	private static String getVoiceMailNumber2(Context context) {
		String voiceMailNumber = getTelephonyManager(context).getVoiceMailNumber();

		// Only null maps to ""; an empty string is still hashed, unlike getLine1Number2 which also
		// maps "" to "".
		return voiceMailNumber != null ? HashUtils.hash(voiceMailNumber) : "";
	}

	@FieldAttribute(returnType = AttributeReturnType.BOOLEAN, name = "tm_has_icc_card", code = "A021")
	@SuppressWarnings("deprecation")
	private static Boolean hasIccCard2(Context context) {
		return getTelephonyManager(context).hasIccCard();
	}

	@FieldAttribute(minSdk = 21, returnType = AttributeReturnType.BOOLEAN, name = "tm_is_sms_capable", code = "A024")
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private static Boolean isSmsCapable2(Context context) {
		return getTelephonyManager(context).isSmsCapable();
	}

	@FieldAttribute(minSdk = 22, returnType = AttributeReturnType.BOOLEAN, name = "tm_is_voice_capable", code = "A026")
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private static Boolean isVoiceCapable2(Context context) {
		return getTelephonyManager(context).isVoiceCapable();
	}

	@FieldAttribute(name = "wifi_connection_info_bssid", code = "A029", permissions = Manifest.permission.ACCESS_WIFI_STATE)
	private static String getWifiBssid(Context context) {
		// The BSSID is returned raw, while the SSID reader hashes its value.
		return getWifiInfo(context).getBSSID();
	}

	@FieldAttribute(name = "wifi_connection_info_network_id", code = "A031", permissions = Manifest.permission.ACCESS_WIFI_STATE)
	private static String getWifiNetworkId(Context context) {
		// getNetworkId returns -1 when not connected, giving "-1".
		return String.valueOf(getWifiInfo(context).getNetworkId());
	}

	@FieldAttribute(name = "wifi_mac_address", code = "A028", permissions = Manifest.permission.ACCESS_WIFI_STATE)
	@SuppressLint({"MissingPermission", "HardwareIds"})
	private static String getWifiMacAddress(Context context) {
		// The MAC address comes straight from the connection info, unhashed.
		return getWifiManager(context).getConnectionInfo().getMacAddress();
	}

	@SuppressLint("MissingPermission")
	private static WifiInfo getWifiInfo(Context context) {
		// Shared by the SSID, BSSID and network id readers; each call asks the manager for fresh
		// connection info.
		return getWifiManager(context).getConnectionInfo();
	}

	private static WifiManager getWifiManager(Context context) {
		// The service is taken from the application context so the WifiManager is not tied to a
		// shorter-lived context such as an Activity.
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	private static TelephonyManager getTelephonyManager(Context context) {
		// A new lookup is made on every call; the many telephony readers do not share one manager
		// instance.
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	// Throws any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
		// The cast to T is erased at runtime, so no ClassCastException occurs and a checked
		// exception escapes without being declared; the RuntimeException return type lets callers
		// write throw rethrow(t).
		throw (T) e;
	}
}
