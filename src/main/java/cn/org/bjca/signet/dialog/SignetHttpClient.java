/*
 * HTTP client for the signing service. requestWithRetry posts JSON to SERVICE_URL plus a path and
 * maps the reply onto a class, uploadFile sends one internal-storage file as multipart form data,
 * and canConnect probes whether a URL answers. Before each https call, configureSsl replaces the
 * process-wide default SSL socket factory with one built on the certificates given to
 * setServerCerts, so setServerCerts has to run before the first https request. postJson and
 * canConnect open connections through openConnection2, whose 20-second timeouts raise the
 * SocketTimeoutException that drives the retry.
 */
package cn.org.bjca.signet.dialog;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import android.content.Context;

import cn.org.bjca.signet.SignetConfig;
import cn.org.bjca.signet.SignetException;

public final class SignetHttpClient {

    /**
     * Per-thread attempt counter for one requestWithRetry call chain. The exits from the send and
     * parse steps remove it, so the next call on that thread starts from zero.
     */
    private static ThreadLocal<Integer> retryCount = new ThreadLocal<>();
    /**
     * Certificate strings handed to CertTrustManager each time configureSsl runs.
     */
    private static String[] serverCerts;
    /**
     * Captured at class load and reinstated by configureSsl as the default hostname verifier.
     */
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER =
            HttpsURLConnection.getDefaultHostnameVerifier();

    static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static <T> T requestWithRetry(String url, Object requestData, Class<T> classOfT) {
        String serviceUrl = SignetConfig.getUrl("SERVICE_URL");
        // Attempt trace: a fresh thread starts at 0 and sets 1, and each timeout recurses, raising
        // the count to 2 and then 3. The fourth entry sees 3 > 2, clears the counter and throws,
        // so a request is sent at most three times.
        if (retryCount.get() == null) {
            retryCount.set(0);
        }
        if (retryCount.get() > 2) {
            retryCount.remove();
            throw new SignetException("网络不可用");
        }
        retryCount.set(retryCount.get() + 1);
        String requestJson;
        // A String is taken as ready JSON; anything else is serialized with JsonUtil.
        if (requestData instanceof String) {
            requestJson = (String) requestData;
        } else {
            try {
                requestJson = JsonUtil.toJson(requestData);
            } catch (Exception e) {
                throw new SignetException("计算错误");
            }
        }
        String result;
        Object responseBean;
        try {
            result = postJson(serviceUrl + url, requestJson);
            Log.i("POSTOUT", url);
        } catch (Exception e) {
            // SocketTimeoutException is itself an IOException, so it must be tested first or
            // timeouts would never retry. GeneralSecurityException comes from configureSsl, and
            // the plain Exception thrown for a non-200 reply lands in the last branch.
            if (e instanceof SocketTimeoutException) {
                responseBean = requestWithRetry(url, requestData, classOfT);
                // The recursive call already cleared the counter on its way out, so clearing again
                // here changes nothing.
                retryCount.remove();
                return (T) responseBean;
            } else if (e instanceof IOException) {
                retryCount.remove();
                throw new SignetException("网络不可用");
            } else if (e instanceof GeneralSecurityException) {
                retryCount.remove();
                throw new SignetException("本地文件被破坏,请重新安装应用");
            } else {
                retryCount.remove();
                throw new SignetException("服务端返回错误");
            }
        }
        // A reply that JsonUtil maps to null is treated as a server error.
        responseBean = JsonUtil.fromJson(result, classOfT);
        if (responseBean == null) {
            retryCount.remove();
            throw new SignetException("服务端返回错误");
        }
        retryCount.remove();
        return (T) responseBean;
    }

    /**
     * Posts a file from the app's internal files directory as one form part named "file" to
     * SERVICE_URL plus "m2/uploadfile", and returns the first line of the response. Any exception
     * is printed and becomes a null return, and the streams and connection are closed in finally.
     */
    public static String uploadFile(Context context, String fileName)
            throws Exception {
        String serviceUrl = SignetConfig.getUrl("SERVICE_URL");
        String url = serviceUrl + "m2/uploadfile";
        if (url.startsWith("https")) {
            configureSsl();
        }
        String path = context.getFilesDir().getPath() + "/" + fileName;
        // A random UUID B serves as the boundary. The body is "--B", the part header, a blank
        // line, the file bytes, a line end, then "--B--".
        String BOUNDARY = UUID.randomUUID().toString();
        String PREFIX = "--";
        String LINE_END = "\r\n";
        String CONTENT_TYPE = "multipart/form-data";
        HttpURLConnection httpConn = null;
        DataOutputStream outStream = null;
        FileInputStream fis = null;
        try {
            URL serverUrl = new URL(url);
            httpConn = (HttpURLConnection) serverUrl
                    .openConnection();
            httpConn.setDoInput(true);
            httpConn.setDoOutput(true);
            httpConn.setUseCaches(false);
            httpConn.setRequestMethod("POST");
            httpConn.setRequestProperty("Connection", "Keep-Alive");
            httpConn.setRequestProperty("Charset", "UTF-8");
            httpConn.setRequestProperty("Content-Type", CONTENT_TYPE
                    + ";boundary=" + BOUNDARY);

            outStream = new DataOutputStream(
                    httpConn.getOutputStream());
            outStream.writeBytes(PREFIX + BOUNDARY + LINE_END);
            // Only the last path segment goes out as the filename: "a/b/photo.jpg" becomes
            // "photo.jpg".
            String contentDisposition = "Content-Disposition: form-data; name=\"file\"; filename=\""
                    + path.substring(path.lastIndexOf("/") + 1) + "\"" + LINE_END;
            outStream.writeBytes(contentDisposition);
            outStream.writeBytes(LINE_END);
            fis = new FileInputStream(path);
            // Copies the file in 8 KB chunks, writing only the count actually read each time.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = fis.read(buffer)) != -1) {
                outStream.write(buffer, 0, count);
            }
            fis.close();

            outStream.writeBytes(LINE_END);
            outStream.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
            outStream.flush();

            InputStream inputStream = httpConn.getInputStream();
            InputStreamReader isr = new InputStreamReader(inputStream, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            String result = br.readLine();
            outStream.close();
            inputStream.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
            closeQuietly(outStream);
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }

        return null;
    }

    /**
     * The https check must come before sendHttpRequest, so the new connection picks up the SSL
     * defaults that configureSsl installs.
     */
    private static String postJson(String url, String requestJson)
            throws Exception {
        if (url.startsWith("https")) {
            configureSsl();
        }

        return sendHttpRequest(url, requestJson, "POST");
    }

    /**
     * Returns the body of a 200 reply. For POST, the text is written as UTF-8 after connect. Any
     * other status disconnects and throws an Exception carrying the code, which requestWithRetry
     * reports as a server error.
     */
    private static String sendHttpRequest(String sUrl, String temp, String method)
            throws Exception {
        URL url2 = new URL(sUrl);
        HttpURLConnection connection = openConnection2(url2);
        connection.setRequestMethod(method);
        connection
                .addRequestProperty(
                        "User-Agent",
                        "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.connect();
        DataOutputStream dataOut;

        if (method.equals("POST")) {
            try {
                OutputStream e = connection.getOutputStream();
                dataOut = new DataOutputStream(e);
            } catch (Exception e) {
                connection.disconnect();
                throw new Exception(e);
            }
            byte[] bytes = temp.getBytes("UTF-8");
            dataOut.write(bytes);
            dataOut.flush();
            dataOut.close();
        }

        if (connection.getResponseCode() == 200) {
            InputStream inputStream = null;
            BufferedReader bufferedReader = null;
            StringBuffer responseText = new StringBuffer("");
            try {
                inputStream = connection.getInputStream();
                bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream));

                String line;
                // Lines are joined without separators, so a multi-line reply comes back as one
                // line.
                while ((line = bufferedReader.readLine()) != null) {
                    line = new String(line.getBytes(), "utf-8");
                    responseText.append(line);
                }
            } finally {
                closeQuietly(bufferedReader);
                closeQuietly(inputStream);
                connection.disconnect();
            }
            temp = responseText.toString();
        } else {
            connection.disconnect();
            throw new Exception("HTTP ERROR :" + connection.getResponseCode());
        }

        return temp;
    }

    private static HttpURLConnection openConnection2(URL url)
            throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) url
                .openConnection();
        // 20000 ms for both connecting and reading; hitting either limit raises
        // SocketTimeoutException.
        urlConnection.setReadTimeout(20000);
        urlConnection.setConnectTimeout(20000);
        urlConnection.setDoOutput(true);
        urlConnection.setDoInput(true);
        urlConnection.setUseCaches(false);
        urlConnection.setInstanceFollowRedirects(true);
        urlConnection.setRequestProperty("Accept-Charset", "utf-8");
        urlConnection.setRequestProperty("contentType", "utf-8");
        return urlConnection;
    }

    /**
     * Builds a TLS context whose only trust manager is CertTrustManager over serverCerts. Its
     * socket factory becomes the default for every HttpsURLConnection created afterwards in the
     * process. Failures surface as GeneralSecurityException.
     */
    @SuppressLint("TrulyRandom")
    private static void configureSsl() throws GeneralSecurityException {
        X509TrustManager certTrustManager = new CertTrustManager(serverCerts);
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{certTrustManager},
                    new SecureRandom());
        } catch (GeneralSecurityException e) {
            throw new GeneralSecurityException(e.toString());
        }
        if (sslContext != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
                    .getSocketFactory());
        }

        // Puts back the verifier captured at class load, undoing any default verifier installed
        // elsewhere in the meantime.
        HttpsURLConnection
                .setDefaultHostnameVerifier(DEFAULT_HOSTNAME_VERIFIER);
    }

    /**
     * Keeps the caller's array itself, which the next configureSsl call reads.
     */
    public static void setServerCerts(String[] certs) {
        serverCerts = certs;
    }

    /**
     * Returns false for null, an SSL setup failure, a malformed URL or any I/O error. Otherwise
     * the URL counts as reachable when the server answers 200, 400, 401 or 404, so a 500 reply
     * gives false.
     */
    public static boolean canConnect(String url) {
        Log.d("testConnect===", url);
        if (url == null) {
            return false;
        }
        if (url.startsWith("https")) {
            try {
                configureSsl();
            } catch (GeneralSecurityException e1) {
                e1.printStackTrace();
                return false;
            }
        }

        try {
            URL t = new URL(url);
            HttpURLConnection conn = openConnection2(t);
            try {
                conn.connect();
                Log.v("restig", conn.getResponseCode() + "");
                return conn.getResponseCode() == 200 || conn.getResponseCode() == 401 || conn.getResponseCode() == 404
                        || conn.getResponseCode() == 400;
            } finally {
                conn.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
