/*
 * Negotiates application protocols through the platform's android.net.ssl API on API 29 and above.
 * configureTls writes the protocol list into the socket's SSL parameters, and selectedProtocol
 * reads back the one that was negotiated.
 */
package app.tls

import A1.b_2
import W5.f
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean =
        SSLSockets.isSupportedSocket(sslSocket)

    override fun selectedProtocol(socket: SSLSocket): String? {
        val selectedProtocol = socket.applicationProtocol
        return when {
            // An empty string means no protocol was negotiated, so it is reported as null, the
            // same as a missing value.
            selectedProtocol == null || selectedProtocol == "" -> null
            else -> selectedProtocol
        }
    }

    override val isSupportedOnPlatform: Boolean
        get() = f.q() && Build.VERSION.SDK_INT >= 29

    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            b_2.o(socket)
            // getSSLParameters hands back a copy, so the changed parameters must be set on the
            // socket again for them to take effect.
            val sslParameters = socket.sslParameters
            sslParameters.applicationProtocols = f.m(protocols)
                .toTypedArray()
            socket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // The platform's IllegalArgumentException is rethrown as IOException, so callers
            // handle it as a connection failure.
            throw IOException("Android internal error", iae)
        }
    }
}
