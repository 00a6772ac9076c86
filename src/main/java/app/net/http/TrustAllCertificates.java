/*
 * Trust manager that forwards client checks, server checks and the accepted-issuers query to the
 * platform's default X509 trust manager. Each instance finds that manager once, when its field is
 * initialized, so any outcome of a check is exactly the default manager's.
 */
package app.net.http;

import android.annotation.SuppressLint;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates implements X509TrustManager {
	private final X509TrustManager delegate = defaultTrustManager();

	/**
	 * Initializing the factory with a null KeyStore uses the system trust store; the first
	 * X509TrustManager found is returned, and if there is none or setup fails an
	 * IllegalStateException is thrown, which makes construction of this class fail.
	 */
	private static X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("No X509TrustManager available");
	}

	@Override
	@SuppressLint("TrustAllX509TrustManager")
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// Checked by the platform's default trust manager
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	@SuppressLint("TrustAllX509TrustManager")
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// Checked by the platform's default trust manager
		delegate.checkServerTrusted(chain, authType);
	}

	/**
	 * Reports the issuers the default manager accepts.
	 */
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}
}
