/*
 * Wraps an interstitial ad so that each lifecycle step is logged as a spot event through
 * SASCollector, tagged with the spot and creative ids of the current request. load() stores the
 * spot id and tags, then runs an AdRequestRedirectTask, which reports back through handleResult or
 * handleError. handleResult builds the AdRequest and loads it on the UI thread. processAdHTML
 * fills the creative, task and rec-group ids from the ad markup. An intercepting AdDelegate,
 * always the one registered with the superclass, sends events and forwards each callback to the
 * caller's delegate. Viewable and closed events also follow view and window visibility changes.
 */
package com.ralnoro.mkt.mobile.sdk.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;

import com.ralnoro.ia.android.sdk.AbstractAd;
import com.ralnoro.ia.android.sdk.AdDelegate;
import com.ralnoro.ia.android.sdk.AdRequest;
import com.ralnoro.ia.android.sdk.InterstitialAd;
import com.ralnoro.ia.android.sdk.InterstitialWebActivity;
import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;
import com.ralnoro.mkt.mobile.sdk.tasks.AdRequestRedirectTask;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Interstitial ad unit that reports spot events to the collector.
 */
public class SASCollectorInterstitialAd extends InterstitialAd implements AdRequestRedirectTask.ResultHandler {
	private final String TAG = SASCollectorInterstitialAd.class.getSimpleName();

	/**
	 * Shared by all instances and filled on first construction, so the manifest lookup runs at
	 * most once per process unless two instances race on the null check.
	 */
	private static Boolean internalBrowserAvailable = null;

	/**
	 * Last known state of the view's own visibility and of its window; together they decide
	 * viewable and closed events, and both start as true.
	 */
	private boolean isAdVisible = true;
	private boolean isAdWindowVisible = true;
	
	/**
	 * Ids attached to every spot event; load() clears the last three and processAdHTML fills them
	 * from the next ad's markup.
	 */
	private String spotId = null;
	private String creativeId = null;
	private String taskId = null;
	private String recGroup = null;
	
	private Map<String, String> tags = null;
	
	/**
	 * interceptDelegate is the one registered with the superclass, and userDelegate is whatever
	 * the caller passed to setDelegate, which may be null.
	 */
	private AdDelegate interceptDelegate = null;
	private AdDelegate userDelegate = null;
	
	public SASCollectorInterstitialAd(Context context) {
		super(context);
		
		setupInterceptDelegate(context);
	}

	/**
	 * A null params map is replaced by a new one, and any non-null ids overwrite keys of the same
	 * name the caller put in the map.
	 */
	private void sendSpotEvent(final String type, Map<String,String> params) {
		if (params == null) {
			params = new HashMap<String,String>();
		}
		
		if (spotId != null) {
			params.put("spot_id", spotId);
		}
		if (creativeId != null) {
			params.put("creative_id", creativeId);
		}
		if (taskId != null) {
			params.put("task_id", taskId);
		}
		if (recGroup != null) {
			params.put("rec_group", recGroup);
		}
		
		SASCollector.getInstance().addAppEvent(type, params);
	}

	/**
	 * If the manifest does not declare InterstitialWebActivity, getActivityInfo throws
	 * NameNotFoundException and click-throughs go to the external browser instead.
	 */
	private void setupInterceptDelegate(Context context) {
		if (internalBrowserAvailable == null) {
			try {
				ComponentName cn = new ComponentName(context, InterstitialWebActivity.class);
				context.getPackageManager().getActivityInfo(cn, 0);
				internalBrowserAvailable = true;
			} catch (PackageManager.NameNotFoundException e) {
				SLog.i(TAG, "InterstitialWebActivity activity is not registered, defaulting to external browser for click through.");
				internalBrowserAvailable = false;
			}
		}
		setActionInBrowser(!internalBrowserAvailable);
		
		// Each callback sends its event first, then calls the user delegate, then AdDelegate's
		// base implementation.
		interceptDelegate = new AdDelegate() {
			@Override
			public void onActionFinished(AbstractAd ad) {
				if (userDelegate != null) {
					userDelegate.onActionFinished(ad);
				}
				super.onActionFinished(ad);
			}

			@Override
			public void onClosed(AbstractAd ad) {
				sendSpotEvent("spot_closed", null);

				if (userDelegate != null) {
					userDelegate.onClosed(ad);
				}
				super.onClosed(ad);
			}

			@Override
			public void onDefaultLoaded(AbstractAd ad) {
				sendSpotEvent("spot_default_delivered", null);

				if (userDelegate != null) {
					userDelegate.onDefaultLoaded(ad);
				}
				super.onDefaultLoaded(ad);
			}

			@Override
			public void onExpandFinished(AbstractAd ad) {
				if (userDelegate != null) {
					userDelegate.onExpandFinished(ad);
				}
				super.onExpandFinished(ad);
			}

			@Override
			public void onLoadFailed(AbstractAd ad, int errorCode, String errorTitle, String errorMessage) {
				sendSpotEvent("spot_failed", null);
				if (userDelegate != null) {
					userDelegate.onLoadFailed(ad, errorCode, errorTitle, errorMessage);
				}
				super.onLoadFailed(ad, errorCode, errorTitle, errorMessage);
			}

			@Override
			public void onLoaded(AbstractAd ad) {
				sendSpotEvent("spot_change", null);
				if (userDelegate != null) {
					userDelegate.onLoaded(ad);
				}
				super.onLoaded(ad);
				
				// Viewable is reported on load only if neither the view nor its window has been
				// hidden; otherwise a later visibility change reports it.
				if (isFullyVisible()) {
					sendSpotEvent("spot_viewable", null);
				}
			}

			@Override
			public void onResizeFinished(AbstractAd ad) {
				if (userDelegate != null) {
					userDelegate.onResizeFinished(ad);
				}
				super.onResizeFinished(ad);
			}

			// spot_clicked is sent before anyone decides, so it is logged even when the action is
			// vetoed.
			@Override
			public boolean willBeginAction(AbstractAd ad, String URL) {
				HashMap<String,String> p = new HashMap<String,String>(1);
				p.put("uri", URL);
				sendSpotEvent("spot_clicked", p);
				// The base result is asked first, and the user delegate is consulted only while
				// the answer is still true; the same short-circuit holds in willClose, willExpand
				// and willResize.
				boolean continueAction = super.willBeginAction(ad, URL);
				if (userDelegate != null && continueAction) {
					continueAction = userDelegate.willBeginAction(ad, URL);
				}
				return continueAction;
			}

			@Override
			public boolean willClose(AbstractAd ad) {
				boolean continueAction = super.willClose(ad);
				if (userDelegate != null && continueAction) {
					continueAction = userDelegate.willClose(ad);
				}
				return continueAction;
			}

			@Override
			public boolean willExpand(AbstractAd ad, String URL) {
				boolean continueAction = super.willExpand(ad, URL);
				if (userDelegate != null && continueAction) {
					continueAction = userDelegate.willExpand(ad, URL);
				}
				return continueAction;
			}

			@Override
			public boolean willResize(AbstractAd ad, Rect frame) {
				boolean continueAction = super.willResize(ad, frame);
				if (userDelegate != null && continueAction) {
					continueAction = userDelegate.willResize(ad, frame);
				}
				return continueAction;
			}
		};
		// Calls super directly because the overridden setDelegate only stores the user delegate,
		// so the interceptor stays in place.
		super.setDelegate(interceptDelegate);
	}
			
	@Override
	public void handleError(MidtierServicesException error) {
		SLog.e(TAG, "Error fetching ad redirect: " + error.getLocalizedMessage(), error);
	}

	@Override
	public void handleResult(String result) {
		// A null or blank redirect result is dropped without loading or reporting anything.
		if (result != null && result.trim().length() != 0) {
			try {
				// Each tag value is Base64-encoded without padding or wrapping, then '/' becomes
				// '-' and '+' becomes '.'; for example "ab" becomes "YWI". The encoded values go
				// into a new map, so the caller's map can be passed to load again.
				Map<String, String> encodedTags = null;
				if (tags != null) {
					encodedTags = new LinkedHashMap<>();
					for (Map.Entry<String, String> entry : tags.entrySet()) {
						String encoded = Base64.encodeToString(entry.getValue().getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
						encoded = encoded.replace('/', '-');
						encoded = encoded.replace('+', '.');
						encodedTags.put(entry.getKey(), encoded);
					}
				}
				final AdRequest req = new AdRequest(result, encodedTags);
				// The AdRequest is built on the calling thread, but load runs on the parent
				// activity's UI thread, and any exception it throws there goes to handleError.
				getParentActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							load(req);
						} catch (Exception e) {
							handleError(new MidtierServicesException(e));
						}
					}
				});
			} catch (IOException e) {
				handleError(new MidtierServicesException(e));
			}
		}
	}

	/**
	 * Does nothing but log a warning if the collector is not initialized; no request or event is
	 * sent.
	 */
	public void load(String spotId, Map<String, String> tags) {
		SLog.api("SASCollectorInterstitialAd.load", spotId, tags);
		if (SASCollector.getInstance().isInitialized()) {
			this.spotId = spotId;
			this.tags = tags;
			// Ids from the previous ad are cleared so that events for this request do not carry
			// them until processAdHTML reads new ones.
			this.creativeId = null;
			this.taskId = null;
			this.recGroup = null;
			
			// The redirect is fetched asynchronously, so spot_requested is normally logged before
			// handleResult runs.
			InternalSingleton.get().getCommonExecutor().execute(new AdRequestRedirectTask(this.spotId, this));
			sendSpotEvent("spot_requested", null);
		} else {
			SLog.w(TAG, "SASCollector is not initialized, unable to load spot.");
		}
	}

	@Override
	public void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		
		// Only a real ad counts; nothing is reported before loading or while the default ad is
		// shown.
		if (isLoaded() && !isDefaultLoaded()) {
			if (visibility == View.VISIBLE) {
				if (!isAdWindowVisible && getVisibility() == View.VISIBLE) {
					sendSpotEvent("spot_viewable", null);
				}
			} else if (isAdWindowVisible && getVisibility() == View.VISIBLE) {
				sendSpotEvent("spot_closed", null);
			}
		}
		
		// Updated after the checks, since they compare the new value with the previous one.
		isAdWindowVisible = visibility == View.VISIBLE;
	}
	
	@Override
	public void processAdHTML(String HTML) {
		// For each attribute, a later tag overrides an earlier one, and ids missing from the
		// markup keep their cleared null value.
		DataTagParser parser = new DataTagParser();
		List<DataTagParser.DataTag> dataTags = parser.parse(HTML);
		
		for (DataTagParser.DataTag tag : dataTags) {
			String v = tag.attributes.get("data-creativeid");
			if (v != null) {
				creativeId = v;
			}
			v = tag.attributes.get("data-taskid");
			if (v != null) {
				taskId = v;
			}
			v = tag.attributes.get("data-recgroup");
			if (v != null) {
				recGroup = v;
			}
		}
	}

	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// With the window visible, hiding a shown ad sends spot_closed and showing a hidden one
		// sends spot_viewable; for example, a GONE then VISIBLE pair sends closed then viewable.
		if (isLoaded() && !isDefaultLoaded() && getWindowVisibility() == View.VISIBLE) {
			if (visibility == View.VISIBLE && !isAdVisible) {
				sendSpotEvent("spot_viewable", null);
			} else if (visibility != View.VISIBLE && isAdVisible) {
				sendSpotEvent("spot_closed", null);
			}
		}
		
		isAdVisible = visibility == View.VISIBLE;
	}

	public boolean isFullyVisible() {
		return isAdVisible && isAdWindowVisible;
	}
	
	/**
	 * Stores the delegate without registering it; the interceptor forwards to it. Passing null
	 * stops the forwarding.
	 */
	@Override
	public void setDelegate(AdDelegate delegate) {
		userDelegate = delegate;
	}
}
