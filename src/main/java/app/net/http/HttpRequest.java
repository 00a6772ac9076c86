/*
 * Sends one POST of a parameter map to the stored URL and passes the outcome to a
 * HttpResponseHandler. Parameters go either as a form-encoded body or as JSON encrypted with a
 * per-request key, where that key, encrypted with a public key, travels in a Data-Key header.
 * HTTPS and plain URLs take separate but parallel paths; only the HTTPS path can apply the SSL
 * settings from HttpRequestBase. Exceptions inside either try reach the handler as onError, and
 * the connection is disconnected in finally after the handler has already disconnected it.
 */
package app.net.http;

import android.content.Context;

import app.util.CommonUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest extends HttpRequestBase {

	public HttpRequest(String url, Context context) {
		super(url, context);
	}

	public void request(Map<String, String> params,
			HttpResponseHandler handler, Boolean isEncrypted, String bizIdOrCloudId) {

		HttpMethod method = HttpMethod.POST;

		// The "initTimeOut" preference is read as Integer seconds (default 4) and halved into
		// milliseconds, so 4 gives 2000 ms each for connect and read; these lines sit outside the
		// try, so a failure here reaches the caller instead of onError.
		int connectTimeout = ((Integer) CommonUtils.getPreference(context, "initTimeOut", 4))
				.intValue() * 1000 / 2;
		int readTimeout = ((Integer) CommonUtils.getPreference(context, "initTimeOut", 4))
				.intValue() * 1000 / 2;

		if (this.url.startsWith("https")) {
			HttpsURLConnection connection = null;
			try {
				connection = (HttpsURLConnection) new URL(this.url)
						.openConnection();
				// "ssl" set to "0" applies HttpRequestBase's SSL settings to this connection
				if ("0".equals((String) CommonUtils.getPreference(context, "ssl", "1"))) {
					HttpRequestBase.disableSslVerification(connection);
				}
				connection.setConnectTimeout(connectTimeout);
				connection.setReadTimeout(readTimeout);
				this.configureConnection(connection);

				if (method == HttpMethod.GET) {
					connection.setRequestMethod("GET");
					handler.handleSecureResponse(connection);
				} else {
					OutputStream dos;
					// isEncrypted is unboxed here, so a null value throws and ends in onError.
					if (isEncrypted) {
						connection.setRequestMethod("POST");

						byte[] bytes = buildJsonBody(params);

						// The random string is split into its first 16 characters and the rest,
						// both handed to encryptData, while the whole string is the key encrypted
						// for the server; a string shorter than 16 characters throws and ends in
						// onError.
						String ran = CommonUtils.generateRandomString();
						String random = ran.substring(0, 16);
						String ifld = ran.substring(16);

						// The first character of bizIdOrCloudId is a prefix placed before the
						// encrypted key in Data-Key, and the remainder is the public key text; for
						// example "Xabc" sends prefix "X" and loads key "abc".
						String myPubK = bizIdOrCloudId.substring(1);
						String fld = bizIdOrCloudId.substring(0, 1);

						String encryptedKey = CommonUtils.encryptKey(ran.getBytes(), CommonUtils.loadPublicKey(myPubK));
						byte[] k = CommonUtils.encryptData(bytes, random, ifld);

						connection.setRequestProperty("Content-Type",
								"application/json");
						connection.setRequestProperty("Content-Encoding",
								"gzip");
						connection.setRequestProperty("Data-Key", fld + encryptedKey);

						// With no encrypted key nothing is written, and the handler receives an
						// empty body, which reaches onSuccess as "".
						if (CommonUtils.isEmpty(encryptedKey)) {
							handler.onBytes(new byte[0]);
						} else {
							dos = connection.getOutputStream();
							// A null ciphertext is sent as an empty body instead of failing.
							dos.write(k != null ? k : new byte[0]);
							dos.flush();
							dos.close();
							// Reads the status and body, then disconnects; the finally below
							// disconnects again.
							handler.handleSecureResponse(connection);
						}
					} else {
						connection.setRequestMethod("POST");
						byte[] bytes = buildFormBody(params);
						connection.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded");
						connection.setRequestProperty("Content-Length",
								Integer.toString(bytes.length));
						dos = connection.getOutputStream();
						dos.write(bytes);
						dos.flush();
						dos.close();
						handler.handleSecureResponse(connection);
					}
				}

			} catch (Exception e) {
				// Failures from the URL, the cast, key loading, encryption or I/O all arrive here
				// as the exception text and class name.
				handler.onError(e.toString(), e.getClass().getName());
			} finally {
				if (connection != null)
					connection.disconnect();
			}
		} else {
			// The plain-HTTP path builds the same bodies but shares one flush and close and ends
			// in handleResponse instead of handleSecureResponse.
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(this.url)
						.openConnection();

				connection.setConnectTimeout(connectTimeout);
				connection.setReadTimeout(readTimeout);
				this.configureConnection(connection);

				if (method == HttpMethod.GET) {
					connection.setRequestMethod("GET");
				} else {
					OutputStream dos;
					if (isEncrypted) {
						connection.setRequestMethod("POST");

						byte[] bytes = buildJsonBody(params);

						String ran = CommonUtils.generateRandomString();
						String random = ran.substring(0, 16);
						String ifld = ran.substring(16);

						String myPubK = bizIdOrCloudId.substring(1);
						String fld = bizIdOrCloudId.substring(0, 1);

						String encryptedKey = CommonUtils.encryptKey(ran.getBytes(), CommonUtils.loadPublicKey(myPubK));
						byte[] k = CommonUtils.encryptData(bytes, random, ifld);

						connection.setRequestProperty("Content-Type",
								"application/json");
						connection.setRequestProperty("Content-Encoding", "gzip");
						connection.setRequestProperty("Data-Key", fld + encryptedKey);

						if (CommonUtils.isEmpty(encryptedKey)) {
							handler.onBytes(new byte[0]);
							// Returning here skips handleResponse, but finally still disconnects.
							return;
						}

						dos = connection.getOutputStream();
						dos.write(k != null ? k : new byte[0]);

					} else {
						connection.setRequestMethod("POST");
						byte[] bytes = buildFormBody(params);
						connection.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded");
						connection.setRequestProperty("Content-Length",
								Integer.toString(bytes.length));
						dos = connection.getOutputStream();
						dos.write(bytes);
					}
					dos.flush();
					dos.close();
				}
				// Reached after the body is written, or with no body for GET.
				handler.handleResponse(connection);

			} catch (Exception e) {
				handler.onError(e.toString(), e.getClass().getName());
			} finally {
				if (connection != null)
				connection.disconnect();
			}
		}
	}
}
