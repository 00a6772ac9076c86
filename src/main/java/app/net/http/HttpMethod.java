/*
 * Request methods that HttpRequest branches on, though its request method always sets POST.
 */
package app.net.http;

public enum HttpMethod {
	GET,POST
}
