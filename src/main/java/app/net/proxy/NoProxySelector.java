/*
 * ProxySelector that never routes through a proxy: select hands Proxy.NO_PROXY to n_2.f and
 * returns the result, and connectFailed ignores every report. INSTANCE is the shared instance.
 */
package app.net.proxy;

import N7.n_2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE;

    static {
        INSTANCE = new NoProxySelector();
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    @Override
    public List<Proxy> select(URI uri) {
        // A null URI is rejected with IllegalArgumentException, as ProxySelector.select requires.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return n_2.f(Proxy.NO_PROXY);
    }
}
