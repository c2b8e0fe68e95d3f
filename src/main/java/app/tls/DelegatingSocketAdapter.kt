/*
 * Defers to an adapter that the matcher factory creates from the first socket it accepts, and then
 * reuses that adapter for every later socket. Support checks go straight to the matcher, while
 * protocol calls go through findDelegate.
 */
package app.tls

import javax.net.ssl.SSLSocket

class DelegatingSocketAdapter(
    val matcher: SocketAdapterFactory
) : SocketAdapter {
    /**
     * This stays null until a socket is accepted, and once set it is never replaced.
     */
    var delegate: SocketAdapter? = null

    override fun isSupported(sslSocket: SSLSocket): Boolean =
        matcher.isSupported(sslSocket)

    override fun selectedProtocol(socket: SSLSocket): String? =
        findDelegate(socket)?.selectedProtocol(socket)

    override val isSupportedOnPlatform: Boolean
        get() = true

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        findDelegate(socket)?.configureTls(socket, hostname, protocols)
    }

    /**
     * Synchronization makes sure that callers racing on the first socket create only one delegate.
     */
    @Synchronized
    fun findDelegate(sslSocket: SSLSocket): SocketAdapter? {
        // If the matcher rejects the socket and no delegate exists yet, null is returned, so
        // selectedProtocol gives null and configureTls does nothing.
        if (delegate == null && matcher.isSupported(sslSocket)) {
            delegate = matcher.create(sslSocket)
        }
        return delegate
    }
}
