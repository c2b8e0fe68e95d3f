/*
 * Uses Conscrypt's static helpers to turn on session tickets and set application protocols on
 * Conscrypt sockets, and to read back the negotiated protocol. Any socket that
 * Conscrypt.isConscrypt rejects is left as it is.
 */
package app.tls

import B8.h_2
import W5.f
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean =
        Conscrypt.isConscrypt(sslSocket)

    override fun selectedProtocol(socket: SSLSocket): String? =
        when (isSupported(socket)) {
            // A non-Conscrypt socket gives null, the same result as having no negotiated protocol.
            true -> Conscrypt.getApplicationProtocol(socket)
            else -> null
        }

    override val isSupportedOnPlatform: Boolean
        get() = h_2.d

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        if (isSupported(socket)) {
            // Session tickets are turned on before the protocol list is set, and both happen only
            // for sockets that Conscrypt recognizes.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(
                socket,
                f.m(protocols).toTypedArray()
            )
        }
    }

    companion object {
        val instance = ConscryptAdapterFactory()
    }
}
