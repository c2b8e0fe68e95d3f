/*
 * Receives one result Bundle through its single onResult method.
 */
package callbacks;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(Bundle bundle);
}
