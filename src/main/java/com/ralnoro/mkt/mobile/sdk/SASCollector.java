/*
 * Public face of the collector. getInstance lazily creates one shared instance, and callers use it
 * to set up messaging, identity, location and event recording. In this class every method does
 * nothing or returns null or false, so what a call actually does comes from the InternalSingleton
 * subclass that the instance belongs to. The callback interfaces let the app learn about delivered
 * events, identity results, detach results and geofence changes; for example, the geofence
 * broadcast receiver calls geofenceEntered and geofenceExited.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ralnoro.mkt.mobile.sdk.iam.SASMobileMessagingDelegate2;

import java.util.List;
import java.util.Map;

/**
 * Main entry point for Collector functionality.
 *
 */
public class SASCollector {
	
	/**
	 * Identity type - login.
	 */
	public static final String IDENTITY_TYPE_LOGIN 				= "login_id";

	/**
	 * Identity type - customer id.
	 */
	public static final String IDENTITY_TYPE_CUSTOMER_ID 		= "customer_id";

	/**
	 * Identity type - email address.
	 */
	public static final String IDENTITY_TYPE_EMAIL 				= "email_id";

	/**
	 * Callback for delivered events.
	 */
	public interface EventCallback {
		void eventDelivered(String eventKey);
	}

	/**
	 * Callback for identity requests.
	 */
	public interface IdentityCallback {
		/**
		 * Receives whether the identity request succeeded.
		 */
		void onComplete(boolean success);
	}

	/**
	 * Callback for geofence events.
	 */
	public interface GeofenceCallback {
		/**
		 * Called by the geofence receiver with the fence id on every enter transition except for
		 * INDEX, including a repeated enter into the fence already stored as current.
		 */
		void geofenceEntered(String fenceId);

		/**
		 * Called by the geofence receiver on every exit transition of a fence other than INDEX.
		 */
		void geofenceExited(String fenceId);

		void beaconDiscovered(String fenceId, short major, short minor);
	}

	/**
	 * Same shape as IdentityCallback, taken by detachIdentity and shutdownAndDetachIdentity.
	 */
	public interface DetachIdentityCallback {
		void onComplete(boolean success);
	}

	/**
	 * Created by the first getInstance call and returned by every later call; nothing here ever
	 * sets it back to null.
	 */
	private static SASCollector instance = null;
	/**
	 * Protected, so subclasses such as InternalSingleton can log under the same tag.
	 */
	protected static final String TAG = SASCollector.class.getSimpleName();
	
	/**
	 * Gets the singleton for this class.
	 * @return singleton
	 */
	public static SASCollector getInstance() {
		// The anonymous class has an empty body, so the instance behaves exactly as
		// InternalSingleton does. The geofence receiver relies on this when it casts getInstance()
		// to InternalSingleton.
		if (instance == null) {
			instance = new InternalSingleton() {};
		}
		
		return instance;
	}
	
	/**
	 * Gets the tag server.
	 * @return tag server
	 */
	public String getTagServer() {
		// Null in this class; any real value comes from an override in the instance's class.
		return null;
	}
	
	/**
	 * Sets the tag server.
	 * @param tagServer tag server
	 */
	public void setTagServer(String tagServer) {
		// Do nothing.
	}

	/**
	 * Get the mobile messaging delegate reference.
	 * @return SASMobileMessagingDelegate2 implementation, or null.
	 */
	public SASMobileMessagingDelegate2 getMobileMessagingDelegate2() {
		// Null in this class, matching the documented no-delegate case.
		return null;
	}
	
	/**
	 * Set delegate to be called when mobile messages are received.
	 * @param delegate implementation
	 */	
	public void setMobileMessagingDelegate2(SASMobileMessagingDelegate2 delegate) {
		// Do nothing.
	}


	/**
	 * Allows setting of a different id for the push notification channel other than the default.
	 * 
	 * @param channelId The channel ID.
	 */	

	public void setPushNotificationChannelId(String channelId) {
		// do nothing
	}

	/**
	 * Set the default icon the SDK should use for mobile messages.  
	 * @param iconResourceId R.id.mipmap value.
	 */	
	public void setMobileMessagingIcon(int iconResourceId) { 
		// Do nothing.
	}

	public void setMobileMessagingIconColor(int color) {
		// Do nothing.
	}

	/**
	 * Set callback when events are processed and sent to tag server.
	 * @param callback instance
	 */
	public void setEventCallback(EventCallback callback) {}


	/**
	 * Set callback for geofence events.
	 * @param callback instance
	 */
	public void setGeofenceCallback(GeofenceCallback callback) {}


	/**
	 * Does no work here. MonitoredMultiDexApplication calls this from onCreate on the shared
	 * instance, so any override in the instance's class is what runs.
	 */
	public void initialize(Context context) {
		// Do nothing.
	}

	/**
	 * Tear down background threads, etc.
 	 */
	public void shutdown() {
		// Do nothing.
	}
	
	/**
	 * Tear down background threads, etc, after detaching the identity.
	 */
	public void shutdownAndDetachIdentity(DetachIdentityCallback callback) {
		// Do nothing.
	}
	
	/**
	 * Returns whether or not the InternalSingleton has been initialized.
	 * @return true if the InternalSingleton has been initialized and the singleton is active.
	 */
	public boolean isInitialized() {
		// False in this class; only an override can report true.
		return false;
	}
	
	/**
	 * Logs a new page event.
	 * @param pageName a page name
	 */
	public void newPage(String pageName) {
		// Do nothing.
	}
	
	/**
	 * Logs a new event using the domain model.
	 *
	 * @param event event object
	 */
	public void addAppEvent(SASCollectorEvent event) {
	    // Do nothing.
    }
	
	/**
	 * Logs a new event given the action and a map of key/value pairs.
	 * @param action event action
	 * @param keyValuePairs key-value pair attribute map
	 */
	public void addAppEvent(String action, Map<String, String> keyValuePairs) {
		// Do nothing.
	}
		
	/**
	 * Add multiple app events at once.
	 * @param events list of {@link SASCollectorEvent}; required.
	 */
	public void addAppEvents(List<SASCollectorEvent> events) {}

	/**
	 * Sets the visitor identity to the provided values.
	 * @param idType - identity type.
	 * @param loginId - user id.
	 */
	public void identity(String idType, String loginId, IdentityCallback callback) {}
	
	/**
	 * Sends the identity and identity type to the server for correlation.
	 * This method should be called at login or logout,
	 * providing the user's login ID or customer ID and the appropriate attribute type.
	 * @param identityType the name of the identity type (customer_id, email_id or login_id) 
	 * @param identity of the logged-in user
	 */
	public void identityWithType(String identityType, String identity) {}

	/**
	 * Takes the callback for the detach result; no work in this class.
	 */
	public void detachIdentity(DetachIdentityCallback callback) {}

	/**
     * Gets the tenantID for this installation of the app.
     * 
     * @return tenant id.
     */	
	public String getTenantID() {
		// Null in this class.
		return null;
	}

	/**
     * Assigns the tenantID for this installation of the app.
     * 
     * @param tenantID tenant ID value.
     */
	public void setTenantID(String tenantID) {
		// Do nothing.
	}
	
	/**
	 * Gets the device ID assigned to this device.  
	 * @return deviceId
	 */
	public String getDeviceID() {
		// Null in this class.
		return null;
	}

	/**
	 * Forces the creation of a new device ID for tracking. 
	 * Recommend you ask the visitor for permission prior to this call.
	 */
	public void resetDeviceID() {
		// Do nothing.
	}
	
	/**
	 * Return URL decorated for web session binding.
	 * @param url URL string
	 * @return decorated url string
	 */
	public String getDecoratedWebSessionURL(String url) {
		// Null in this class rather than the url passed in.
		return null;
	}
	
	/**
	 * Returns the session binding parameter for a 
	 * collector session that needs to be passed to web event handling.
	 * @return session binding param
	 */
	public String getSessionBindingParameter() {
		// Null in this class.
		return null;
	}

    /**
     * Start monitoring for location changes.
     */
    public void startMonitoringLocation() {

    }

   /**
     * Stop all monitoring for location changes and geofences.
     */
    public void disableLocationMonitoring() {

    }

    /**
     * Called when the device configuration changes.
     * @param newConfig new configuration
     */
    public void onConfigurationChanged(Configuration newConfig) {}

	/**
	 * Tells the collector which activity is now current.
	 * @param activity the activity
	 */
	public void setCurrentActivity(Activity activity) {
		// Do nothing.
	}
	
	/**
	 * Sets the application ID that will be passed as part of the mobile_id.  
	 * @param appId application id
	 */
	public void setApplicationID(String appId) {
		// Do nothing.
	}

	/**
	 * Returns the application ID.
	 * @return appId application id
	 */
	public String getApplicationID() {
		// Null in this class.
		return null;
	}

	/**
	 * Sets the application version.
	 * @param appVersion application version
	 */
	public void setApplicationVersion(String appVersion) {
		// Do nothing.
	}

	/**
	 * Returns the application version being sent to tagserver.
	 * @return appVersion application version
	 */
	public String getApplicationVersion() {
		// Null in this class. DeviceAndApplicationInfoHelper puts whatever the instance returns
		// into mobile_app_version.
		return null;
	}

	/**
	 * Ensure you have called SASCollector.getInstance().initialize(this) in your Application class
	 * before calling registerForMobileMessage().
	 * @param senderId push notification sender id
	 */
	public void registerForMobileMessages(String senderId) {
		// Do nothing.
	}
	
	/**
	 * Checks a list of push extra data and determines whether or not the push is intended
	 * for this SDK.
	 * @param pushExtras push extras map.
	 * @return true if the push message is intended for this SDK.
	 */
	public boolean handleMobileMessage(Map<String, String> pushExtras) {
		// False in this class, meaning the push is not claimed as intended for this SDK.
		return false;
	}

	
	/**
	 * Handles a mobile message given as a bundle of extras.
	 * @param pushExtras message extras map
	 * @return true if the message was handled
	 */
	public boolean handleMobileMessage(Bundle pushExtras) {
		// False in this class for any bundle, including null.
		return false;
	}

}
