/*
 * The call that tells the gateway a 3-D Secure challenge is complete; its members come with the
 * authentication flow.
 */
package com.sylatix.gateway.android.sdk

interface ChallengeCompleteService
