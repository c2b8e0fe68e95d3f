/*
 * Receives an event by name string together with its Bundle.
 */
package callbacks;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String str, Bundle bundle);
}
