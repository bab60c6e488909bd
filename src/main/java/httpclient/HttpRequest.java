package httpclient;

import java.util.Map;

/**
 * One request of HttpClient: its url and, for a post, its form parameters.
 */
public class HttpRequest {

	public final String url;

	public final Map<String, String> params;

	public HttpRequest(String url, Map<String, String> params) {
		this.url = url;
		this.params = params;
	}
}
