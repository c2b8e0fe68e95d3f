/*
 * Contract for consuming a camera event; both handlers here implement it.
 */
package app.scan;

import app.camera.CameraKey;

public interface EventHandler {
    void handle(CameraKey event);
}
