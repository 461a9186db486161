package com.ralnoro.SASIA.mobile_sdk_flutter;

/**
 * This class contains constants which are used across the SDK integration
 */
public class Constants {

    /**
     * This property contains Unique ID representing a View(Inline)
     */
    public static String Inline_Ad_View = "inlineAdView";

    /**
     * This property contains Unique ID representing a View(Interstitial)
     */
    public static String Interstitial_Ad_View = "interstitialAdView";

    /**
     * This property contains Unique ID representing a ChannelController (Inline)
     */
    public static String Inline_Ad_Controller_Channel = "inline_ad_controller_channel";

    /**
     * This property contains Unique ID representing a ChannelController (Interstitial)
     */
    public static String Interstitial_Controller_Channel = "interstitial_controller_channel";

    /**
     * This property contains the key for the spot id
     */
    public static String Spot_ID = "spotID";

}
