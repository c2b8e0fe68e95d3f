/*
 * Fans one camera event out to a list of handlers, which the constructor fills with a single
 * ClientEventHandler.
 */
package app.scan;

import android.content.Context;

import app.camera.CameraKey;

import java.util.ArrayList;

public final class CompositeEventHandler implements EventHandler {
    public final ArrayList handlers;

    public CompositeEventHandler(Context context, LoggingOptions options) {
        ArrayList arrayList = new ArrayList();
        this.handlers = arrayList;
        arrayList.add(new ClientEventHandler(context, options));
    }

    @Override
    public final void handle(CameraKey cameraKey) {
        // Handlers run in list order on the caller's thread; an exception from one stops the rest.
        for (EventHandler handler : (ArrayList<EventHandler>) this.handlers) {
            handler.handle(cameraKey);
        }
    }
}
