/*
 * WebView client that settles TLS certificate errors by pinning. The failing connection's server
 * certificate is Base64-encoded and compared with certificate strings read from the app's assets,
 * and the load proceeds only on an exact match. Page start, page finish and load-error callbacks
 * just defer to the WebViewClient defaults.
 */
package cn.org.bjca.signet.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

class PinnedWebViewClient extends WebViewClient {

    private final Context context;

    PinnedWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        String[] certs = null;
        try {
            certs = SdkUtils.loadServerCerts(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SslCertificate err = error.getCertificate();
        X509Certificate x509Certificate = null;
        // the X509 certificate is only reachable through a private field
        Field[] fields = err.getClass().getDeclaredFields();

        // Every declared field is scanned and made accessible. Only the one named mX509Certificate
        // is read, and a failed read leaves the certificate null.
        for (int serverCert = 0; serverCert < fields.length; ++serverCert) {
            fields[serverCert].setAccessible(true);
            if (fields[serverCert].getName().equals("mX509Certificate")) {
                try {
                    x509Certificate = (X509Certificate) fields[serverCert]
                            .get(err);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    x509Certificate = null;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    x509Certificate = null;
                }
            }
        }

        String encodedCert;
        try {
            // getEncoded gives the DER bytes. For equals to match, each asset string must
            // therefore hold exactly this Base64 text, with no PEM header or line breaks.
            encodedCert = Base64Util.encode(x509Certificate.getEncoded());
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
            encodedCert = "";
        }

        // Any asset string equal to the encoded certificate lets the page continue. An empty
        // encoding, an empty asset list or no match all fall through to cancel.
        if (!Base64Util.isEmpty(encodedCert) && certs.length != 0) {
            for (int index = 0; index < certs.length; ++index) {
                if (certs[index].equals(encodedCert)) {
                    handler.proceed();
                    return;
                }
            }

        }
        handler.cancel();
    }

}
