/*
 * Builds one shared OkHttpClient whose TLS trust covers the platform's default trusted CAs plus
 * five root certificates bundled as raw resources. createOkHttpClient merges both sets into a
 * fresh key store and wraps it in a trust manager and TLS context. loadCertificate parses each
 * bundled file as X.509.
 */
package network.ssl

import android.content.Context

import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import net.jalvatec.R

import okhttp3.OkHttpClient

object SslClientFactory {
    private var client: OkHttpClient? = null

    /**
     * گرفتن OkHttpClient همیشه (Lazy Init)
     */
    fun getClient(context: Context): OkHttpClient {
        // The second null check inside synchronized keeps two first callers from both building a
        // client; only the building call's context is used, later callers' contexts are ignored.
        return client ?: synchronized(this) {
            client ?: createOkHttpClient(context).also { client = it }
        }
    }

    /**
     * ایجاد OkHttpClient
     */
    private fun createOkHttpClient(context: Context): OkHttpClient {
        val leRootX1Cert = loadCertificate(context, R.raw.le_root_x1_rsa4096_cross)
        val leRootX2Cert = loadCertificate(context, R.raw.le_root_x2_ecdsap384)
        val leRootYeCert = loadCertificate(context, R.raw.le_root_ye_ecdsap384)
        val leRootYrCert = loadCertificate(context, R.raw.le_root_yr_rsa4096)
        val actalisCert = loadCertificate(context, R.raw.actalis_root_ca)

        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                init(null as KeyStore?)
            }
            val trustManager = tmf.trustManagers[0] as X509TrustManager
            // Copies every system-trusted issuer under an indexed alias, system_ca_0 to
            // system_ca_N-1 for N issuers, so the bundled roots widen trust rather than replace
            // it.
            trustManager.acceptedIssuers.forEachIndexed { index, cert ->
                setCertificateEntry("system_ca_$index", cert)
            }
            setCertificateEntry("le_root_x1", leRootX1Cert)
            setCertificateEntry("le_root_x2", leRootX2Cert)
            setCertificateEntry("le_root_yr", leRootYrCert)
            setCertificateEntry("le_root_ye", leRootYeCert)
            setCertificateEntry("actalis", actalisCert)
        }

        val finalTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
            init(keyStore)
        }
        val finalTrustManager = finalTmf.trustManagers[0] as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS").apply {
            init(null, arrayOf(finalTrustManager), null)
        }

        return OkHttpClient.Builder().apply {
            sslSocketFactory(sslContext.socketFactory, finalTrustManager)
        }.build()
    }

    /**
     * لود گواهی از raw
     */
    private fun loadCertificate(context: Context, certResId: Int): X509Certificate {
        // use closes the stream even though return leaves the block; a malformed file makes
        // generateCertificate throw, which aborts building the client.
        context.resources.openRawResource(certResId).use {
            return CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
        }
    }
}
