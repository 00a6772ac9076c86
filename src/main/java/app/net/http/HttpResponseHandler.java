/*
 * Turns a finished connection into callbacks for subclasses. A 2xx status makes the whole body get
 * read and decoded with charset into onSuccess, while any other status or an IOException goes to
 * onError. HttpRequest also calls onBytes directly to report an empty result.
 */
package app.net.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

public abstract class HttpResponseHandler {
	/**
	 * Set to utf-8 by the constructor and public, so it can be changed before a response arrives;
	 * an unsupported name surfaces as onError from onBytes.
	 */
	public String charset = null;

	public abstract void onSuccess(String content);

	public abstract void onError(String msg, String code);

	public HttpResponseHandler() {
		this.charset = "utf-8";
	}

	public void handleResponse(HttpURLConnection response) {
		try {
			if (response.getResponseCode() >= 200
					&& response.getResponseCode() < 300) {
				// These results are discarded.
				response.getContentType();
				response.getContentLength();

				InputStream is = new BufferedInputStream(
						response.getInputStream());

				byte[] content = readStream(is);
				onBytes(content);

			} else {
				// The message has no space before the number, e.g. "Bad Response Code404", with
				// code "404".
				onError("Bad Response Code" + response.getResponseCode(), ""
						+ response.getResponseCode());
			}
		} catch (IOException ex) {
			onError(ex.toString(), ex.getClass().getName());
		} finally {
			response.disconnect();
		}

	}

	public void handleSecureResponse(HttpsURLConnection response) {
		try {
			if (response.getResponseCode() >= 200
					&& response.getResponseCode() < 300) {
				response.getContentType();
				response.getContentLength();

				InputStream is = new BufferedInputStream(
						response.getInputStream());

				byte[] content = readStream(is);
				onBytes(content);
			} else {
				onError("Bad Response Code" + response.getResponseCode(), ""
						+ response.getResponseCode());
			}
		} catch (IOException ex) {
			onError(ex.toString(), ex.getClass().getName());
		} finally {
			if (response != null) {
				response.disconnect();
			}
		}
	}

	/**
	 * Copies in 2048-byte chunks until read returns -1; the caller's stream is left open.
	 */
	public final byte[] readStream(InputStream _is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int nRead;
		byte[] data = new byte[2048];
		while ((nRead = _is.read(data, 0, data.length)) != -1) {
			bos.write(data, 0, nRead);
		}
		bos.flush();
		bos.close();
		return bos.toByteArray();
	}

	/**
	 * An empty array yields onSuccess(""), which HttpRequest relies on when no key could be made.
	 */
	public void onBytes(byte[] content) {
		try {
			onSuccess(new String(content, this.charset));
		} catch (UnsupportedEncodingException ex) {
			onError(ex.toString(), ex.getClass().getName());
		}
	}
}
