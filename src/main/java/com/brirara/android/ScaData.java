/*
 * Holds plain data with no checks: a bank id, an ACS reference number, an ephemeral public key, a
 * list of method names, a prompt and a device cookie. Each field has a matching getter and setter.
 */
package com.brirara.android;

import java.util.List;

class ScaData {

    /**
     * These names are static and package-visible, so other classes can compare method names
     * against them without a ScaData instance.
     */
    static final String USDK_PROMPT_TEXT_METHOD_NAME = "USDK_PROMPT_TEXT";
    static final String USDK_PROMPT_BIO_AUTH_METHOD_NAME = "USDK_PROMPT_LOCAL_BIO_AUTH";
    static final String BEHAVIORAL_METRICS_METHOD_NAME = "BEHAVIORAL_METRICS";
    static final String DEVICE_COOKIE_METHOD_NAME = "DEVICE_COOKIE";
    private String bankId;
    private String acsReferenceNumber;
    /**
     * Typed as Object, so whatever structure is set is kept unchanged.
     */
    private Object acsEphemPubKey;
    private List<String> methods;
    private UsdkPrompt usdkPrompt;
    private String deviceCookie;

    public ScaData() {
    }

    public Object getAcsEphemPubKey() {
        return acsEphemPubKey;
    }

    public String getAcsReferenceNumber() {
        return acsReferenceNumber;
    }

    public String getBankId() {
        return bankId;
    }

    public String getDeviceCookie() {
        return deviceCookie;
    }

    public List<String> getMethods() {
        return methods;
    }

    public UsdkPrompt getUsdkPrompt() {
        return usdkPrompt;
    }

    public void setAcsEphemPubKey(Object acsEphemPubKey) {
        this.acsEphemPubKey = acsEphemPubKey;
    }

    public void setAcsReferenceNumber(String acsReferenceNumber) {
        this.acsReferenceNumber = acsReferenceNumber;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setDeviceCookie(String deviceCookie) {
        this.deviceCookie = deviceCookie;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getMethods.
     */
    public void setMethods(List<String> methods) {
        this.methods = methods;
    }

    public void setUsdkPrompt(UsdkPrompt usdkPrompt) {
        this.usdkPrompt = usdkPrompt;
    }
}
