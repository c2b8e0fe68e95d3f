/*
 * Checks a server certificate chain through Android's X509TrustManagerExtensions and returns the
 * chain that the platform verified for the given hostname.
 */
package app.tls

import Y4.C0_2
import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidCertificateChainCleaner(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions
) : C0_2() {
    override fun a(hostname: String, chain: List<Certificate>): List<Certificate> {
        val certificates = (chain as List<X509Certificate>).toTypedArray()
        try {
            // The auth type is fixed to "RSA", and the returned list is the chain that the
            // platform built and trusted, not the input list.
            return extensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (ce: CertificateException) {
            // A trust failure is rethrown as SSLPeerUnverifiedException, with the original
            // exception kept as its cause.
            val ssle = SSLPeerUnverifiedException(ce.message)
            ssle.initCause(ce)
            throw ssle
        }
    }

    /**
     * Two cleaners are equal only if they wrap the very same trust manager instance, and hashCode
     * uses that instance's identity hash to match.
     */
    override fun equals(other: Any?): Boolean =
        other is AndroidCertificateChainCleaner &&
            (other as AndroidCertificateChainCleaner).trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
