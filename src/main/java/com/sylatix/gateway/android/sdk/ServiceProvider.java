/*
 * Builds network service objects for a given gateway region. Each public builder calls
 * buildHttpClient, which attaches a header interceptor, a logging interceptor, two sha256 pin
 * strings and three duration settings. It then points a builder at one of the region's URLs and
 * asks it for an implementation of the service interface. The challenge-complete service uses the
 * region's base URL and adds a scalars converter factory. The gateway service uses the API base URL and a
 * Gson-backed converter factory. Nothing is cached, so every call creates a new client and service.
 */
package com.sylatix.gateway.android.sdk;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ServiceProvider {

    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    private ServiceProvider() { }

    /**
     * The hosts that the certificate pins apply to: the gateway's, in every region.
     */
    private static final String GATEWAY_HOSTS = "**.mastercard.com";

    private OkHttpClient buildHttpClient() {
        Interceptor globalInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Intrinsics.checkNotNullParameter(chain, "chain");

                Request.Builder requestBuilder = chain.request().newBuilder();

                // The same fixed identifier goes on every request from every client built here.
                String userAgent = "Gateway-Android-SDK/2.0.10";
                requestBuilder.addHeader("User-Agent", userAgent);

                return chain.proceed(requestBuilder.build());
            }
        };
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // With level NONE the logging interceptor stays in the chain but records nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Certificate pins
        List<CertificatePinner.Pin> pins = new ArrayList<>();

        // Both arrays feed one list, so a new pin only needs another string in the same sha256/
        // form.
        String[] pinsGlobal = {"sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U="};
        for (String currentPin : pinsGlobal) {
            pins.add(new CertificatePinner.Pin(GATEWAY_HOSTS, currentPin));
        }

        String[] pinsSecondary = {"sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="};
        for (String currentPin : pinsSecondary) {
            pins.add(new CertificatePinner.Pin(GATEWAY_HOSTS, currentPin));
        }

        final CertificatePinner certificatePinner = new CertificatePinner(CollectionsKt.toSet(pins), null);

        OkHttpClient.Builder okhttpClientBuilder = new OkHttpClient.Builder();

        // Interceptors run in the order they are added.
        okhttpClientBuilder.interceptors().add(globalInterceptor);
        // The header interceptor is added first, so the logging interceptor sees requests that
        // already carry User-Agent.
        okhttpClientBuilder.interceptors().add(loggingInterceptor);
        okhttpClientBuilder.certificatePinner(certificatePinner);
        // Three separate durations are set: one of one minute and two of thirty seconds.
        okhttpClientBuilder.connectTimeout(1L, TimeUnit.MINUTES);
        okhttpClientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        okhttpClientBuilder.writeTimeout(30L, TimeUnit.SECONDS);

        return okhttpClientBuilder.build();
    }

    public ChallengeCompleteService buildChallengeCompleteApi(GatewayRegion region) {
        Intrinsics.checkNotNullParameter(region, "region");
        // Each call builds its own client, so services built by separate calls share no client
        // object.
        OkHttpClient client = buildHttpClient();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(region.getBaseUrl());
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.client(client);

        ChallengeCompleteService service = retrofitBuilder.build().create(ChallengeCompleteService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(Challeng\u2026pleteService::class.java)");

        return service;
    }

    public GatewayService buildGatewayService(GatewayRegion region) {
        Intrinsics.checkNotNullParameter(region, "region");
        OkHttpClient client = buildHttpClient();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(region.getApiBaseUrl());
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.client(client);
        GatewayService service = retrofitBuilder.build().create(GatewayService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(GatewayService::class.java)");

        return service;
    }
}
