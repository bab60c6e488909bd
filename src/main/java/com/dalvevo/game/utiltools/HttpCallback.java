/*
 * Result hook for HttpClient.post: it receives either the body and code, or the failed request.
 */
package com.dalvevo.game.utiltools;

import httpclient.HttpRequest;

public interface HttpCallback {

	void onSuccess(String result, int responseCode);

	void onFailure(HttpRequest request, Exception exception,
			int responseCode);

}
