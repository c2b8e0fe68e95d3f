/*
 * Wraps the remote IBinder that TelemetryServiceClient.o cannot resolve locally.
 */
package telemetry;

import android.os.IBinder;

public final class TelemetryServiceProxy extends Q4.a_2 {
    public TelemetryServiceProxy(IBinder iBinder, String str, int code) {
        super(iBinder, str, code);
    }
}
