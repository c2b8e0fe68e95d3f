/*
 * Reads and sets application protocols on Bouncy Castle JSSE sockets through BCSSLSocket
 * parameters. Platform support is reported by e_2.d, and the companion's instance is a
 * BouncyCastleAdapterFactory.
 */
package app.tls

import B8.e_2
import W5.f
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean =
        false

    override fun selectedProtocol(socket: SSLSocket): String? {
        // The socket is cast without a check, so passing a non-BCSSLSocket throws
        // ClassCastException. An empty protocol string becomes null.
        val selectedProtocol = (socket as BCSSLSocket).applicationProtocol
        return when {
            selectedProtocol == null || selectedProtocol == "" -> null
            else -> selectedProtocol
        }
    }

    override val isSupportedOnPlatform: Boolean
        get() = e_2.d

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // The socket is only changed when isSupported accepts it. Otherwise the call returns
        // without doing anything.
        if (isSupported(socket)) {
            val bcSocket = socket as BCSSLSocket
            // The parameters are read, given the new protocol list and then assigned back, because
            // the change only applies once the object is set on the socket again.
            val parameters = bcSocket.parameters
            parameters.setApplicationProtocols(
                f.m(protocols)
                    .toTypedArray()
            )
            bcSocket.parameters = parameters
        }
    }

    companion object {
        val instance = BouncyCastleAdapterFactory()
    }
}
