/*
 * Client tied to the shared ClientTelemetry.API constant. sendTelemetry wraps its r_2 argument in
 * a request built through W6.f and submits it with the inherited b call.
 */
package telemetry;

import android.app.Activity;
import android.content.Context;

import app.camera.impl.g_2;

import app.config.z;

import app.tasks2.p_2;

import u4.i_2;

import x4.e_2;
import x4.f;

import z4.r_2;

public final class TelemetryClient extends f {
    public static final g_2 API = new g_2("ClientTelemetry.API", new b_2(0), new z(21));

    public TelemetryClient(Context context, Activity activity, g_2 api, x4.b_2 options, e_2 settings) {
        super(context, activity, api, options, settings);
    }

    public final p_2 sendTelemetry(r_2 data) {
        W6.f builder = W6.f.d();
        builder.d = new w4.d_2[]{R4.b_2.a};
        builder.a = false;
        builder.c = new i_2(4, data);
        // A new request is built on every call, and b's p_2 result goes straight back to the
        // caller.
        return b(2, builder.c());
    }
}
