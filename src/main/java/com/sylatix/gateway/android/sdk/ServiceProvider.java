/*
 * Builds network service objects for a given gateway region. Each public builder calls
 * buildHttpClient, which attaches a header interceptor, a logging interceptor, two sha256 pin
 * strings and three duration settings. It then points a builder at one of the region's URLs and
 * asks it for an implementation of the service interface. The challenge-complete service uses the
 * region's base URL and adds a k_2 factory. The gateway service uses the API base URL and a
 * Gson-backed a_2 factory. Nothing is cached, so every call creates a new client and service.
 */
package com.sylatix.gateway.android.sdk;

import androidx.camera.camera2.internal.k2_2;

import ge.o_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import nf.d0_2;
import nf.f0_2;
import nf.f_2;
import nf.h0_2;
import nf.m0_2;
import nf.v_2;
import nf.w_2;

import okhttp3.logging.HttpLoggingInterceptor$Level;

import th.a_2;

import uh.k_2;

import xc.g_2;

import zf.b_2;

public final class ServiceProvider {

    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    private ServiceProvider() { }

    private f0_2 buildHttpClient() {
        w_2 globalInterceptor = new w_2() {
            @Override
            public m0_2 intercept(v_2 chain) {
                g_2.J(chain, "chain");

                // The cast assumes every chain passed in is an sf.f_2; any other chain type fails
                // here with a ClassCastException.
                sf.f_2 realChain = (sf.f_2) chain;
                h0_2 requestBuilder = realChain.f.j();

                // The same fixed identifier goes on every request from every client built here.
                String userAgent = "Gateway-Android-SDK/2.0.10";
                requestBuilder.c.a("User-Agent", userAgent);

                return realChain.b(requestBuilder.a());
            }
        };
        b_2 loggingInterceptor = new b_2();
        // With level NONE the logging interceptor stays in the chain but records nothing.
        loggingInterceptor.b = HttpLoggingInterceptor$Level.NONE;

        // Certificate pins
        List<f_2> pins = new ArrayList();

        // Both arrays feed one list, so a new pin only needs another string in the same sha256/
        // form.
        String[] pinsGlobal = {"sha256/du6FkDdMcVQ3u8prumAo6t3i3G27uMP2EOhR8R0at/U="};
        for (String currentPin : pinsGlobal) {
            f_2 fpin = new f_2(currentPin);
            pins.add(fpin);
        }

        String[] pinsSecondary = {"sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E="};
        for (String currentPin : pinsSecondary) {
            f_2 fpin = new f_2(currentPin);
            pins.add(fpin);
        }

        final nf.g_2 certificatePinner = new nf.g_2(o_2.G(pins), null);

        nf.d0_2 okhttpClientBuilder = new d0_2();

        // Interceptors run in the order they are added.
        okhttpClientBuilder.c.add(globalInterceptor);
        // The header interceptor is added first, so the logging interceptor sees requests that
        // already carry User-Agent.
        okhttpClientBuilder.c.add(loggingInterceptor);
        okhttpClientBuilder.q = certificatePinner;
        // Three separate durations are set: one of one minute and two of thirty seconds.
        okhttpClientBuilder.r = of.b_2.b(1L, TimeUnit.MINUTES);
        okhttpClientBuilder.s = of.b_2.b(30L, TimeUnit.SECONDS);
        okhttpClientBuilder.t = of.b_2.b(30L, TimeUnit.SECONDS);

        return new f0_2(okhttpClientBuilder);
    }

    public ChallengeCompleteService buildChallengeCompleteApi(GatewayRegion region) {
        g_2.J(region, "region");
        // Each call builds its own client, so services built by separate calls share no client
        // object.
        f0_2 client = buildHttpClient();

        k2_2 retrofitBuilder = new k2_2();
        retrofitBuilder.a(region.getBaseUrl());
        k_2 callAdapterFactory = new k_2();
        ((List) retrofitBuilder.f).add(callAdapterFactory);
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.d = client;

        Object create = retrofitBuilder.c().e(ChallengeCompleteService.class);
        g_2.I(create, "retrofit.create(Challeng\u2026pleteService::class.java)");

        return (ChallengeCompleteService) create;
    }

    public GatewayService buildGatewayService(GatewayRegion region) {
        g_2.J(region, "region");
        f0_2 client = buildHttpClient();

        k2_2 retrofitBuilder = new k2_2();
        retrofitBuilder.a(region.getApiBaseUrl());
        com.google.gson.b_2 gson = new com.google.gson.b_2();
        a_2 converterFactory = new a_2(gson);
        ((List) retrofitBuilder.f).add(converterFactory);
        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.d = client;
        Object create = retrofitBuilder.c().e(GatewayService.class);
        g_2.I(create, "retrofit.create(GatewayService::class.java)");

        return (GatewayService) create;
    }
}
