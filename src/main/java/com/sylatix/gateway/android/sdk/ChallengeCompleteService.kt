/*
 * The call that tells the gateway a 3-D Secure challenge is complete: the transaction status
 * that the challenge ended with goes to the completion URL that the gateway gave, and the
 * gateway answers with its JSON text.
 */
package com.sylatix.gateway.android.sdk

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ChallengeCompleteService {

    @POST
    suspend fun challengeComplete(@Url url: String, @Body transactionStatus: String): String
}
