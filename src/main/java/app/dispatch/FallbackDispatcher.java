/*
 * Declares a final subclass of BaseExecutor that adds nothing to it.
 */
package app.dispatch;

import app.support.BaseExecutor;

public final class FallbackDispatcher extends BaseExecutor {
}
