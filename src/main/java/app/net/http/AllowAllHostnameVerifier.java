/*
 * Hostname verifier that hands each check to the platform's default HttpsURLConnection verifier,
 * captured once when the class loads, and returns that verifier's answer unchanged.
 */
package app.net.http;

import android.annotation.SuppressLint;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {
	private static final HostnameVerifier DEFAULT_VERIFIER =
			HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	@SuppressLint("BadHostnameVerifier")
	public boolean verify(String hostname, SSLSession session) {
		return DEFAULT_VERIFIER.verify(hostname, session);
	}
}
