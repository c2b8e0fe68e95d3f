/*
 * Connects to the client-telemetry service, passing the fixed id 270, the settings and both
 * callback objects to the superclass. v returns the service's START action string, u its interface
 * descriptor, and o turns the returned binder into a TelemetryServiceProxy. r puts the options'
 * api name into the bundle only when one is set.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import u.U_2;

import y4.r_2;

import z4.i_2;
import z4.s_2;

public final class TelemetryServiceClient extends i_2 {
    public final s_2 options;

    public TelemetryServiceClient(Context context, Looper looper, U_2 settings, s_2 options, r_2 callbacks, r_2 otherCallbacks) {
        super(context, looper, 270, settings, callbacks, otherCallbacks);
        this.options = options;
    }

    @Override
    public final int g() {
        return 203400000;
    }

    @Override
    public final IInterface o(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // Within the same process the binder can return its local object. Reusing it when it is
        // already a TelemetryServiceProxy avoids wrapping twice; otherwise a new proxy wraps the
        // remote binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }

    @Override
    public final w4.d_2[] q() {
        return R4.b_2.b;
    }

    @Override
    public final Bundle r() {
        s_2 options = this.options;
        // Throws NullPointerException if options is null. When options.V is null the bundle stays
        // empty, with no "api" key.
        options.getClass();
        Bundle bundle = new Bundle();
        String str = options.V;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String u() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String v() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean w() {
        return true;
    }
}
