// Stand-in for the DianJin SDK's answer callback.
package com.nd.dianjin.webservice;

public interface WebServiceListener<T> {
	void onResponse(int responseCode, T t);
}
