/*
 * Stand-in for Play services measurement (the engine can't be had here): the engine that logs
 * events and user properties. It keeps what it is given in the lists below.
 */
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class e4_2 {
    public final q1_2 service;
    public n_2 D;
    public k1_2 A = new k1_2();
    public i4_2 U = new i4_2();
    public final HashMap N0 = new HashMap();
    public final List<Object> logged = new ArrayList<>();
    public final List<Object> properties = new ArrayList<>();

    public e4_2(q1_2 service, n_2 database) {
        this.service = service;
        D = database;
    }

    public static void J(Object part) {
        q1_2.e(part);
    }

    public void f() {
    }

    public MeasurementConfig e0() {
        return service.U;
    }

    public Object n() {
        return service.w0;
    }

    public v0_2 g() {
        return service.Y;
    }

    /** Uploads the app's queued batches; the stand-in has no server to send them to. */
    public void W(String appId) {
        g().w0.c(appId, "Upload skipped, no server");
    }

    public void p(t_2 event, String appId) {
        logged.add(event);
    }

    public void R(ConditionalUserProperty property, n4_2 appInfo) {
        properties.add(property);
    }

    public void M(ConditionalUserProperty property, n4_2 appInfo) {
        properties.remove(property);
    }

    public void T(UserAttribute attribute, n4_2 appInfo) {
        properties.add(attribute);
    }

    public void N(String name, n4_2 appInfo) {
        properties.removeIf(p -> p instanceof UserAttribute && name.equals(((UserAttribute) p).C));
    }
}
