// Stand-in for the DianJin ads and points SDK, which no registry serves. It answers unpaid: the
// balance starts at 0 and no offer ever pays, so a consume of more than the balance is refused.
package com.nd.dianjin;

import android.content.Context;
import android.util.Log;

import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.listener.OfferWallStateListener;
import com.nd.dianjin.webservice.WebServiceListener;

public class DianJinPlatform {
	public static final int RESULT_OK = 0;
	public static final int BALANCE_NOT_ENOUGH = 6002;

	public enum Oriention {
		SENSOR
	}

	private static float balance = 0;
	private static int consumeCount = 0;
	private static OfferWallStateListener offerWallStateListener;

	public static void initialize(Context context, int appId, String appKey) {
		Log.i("DianJin", "initialize " + appId);
	}

	public static void setAppActivatedListener(AppActivatedListener listener) {
		// No offer is ever activated here, so the listener is never called.
	}

	public static void setOfferWallStateListener(OfferWallStateListener listener) {
		offerWallStateListener = listener;
	}

	public static void getBalance(Context context, WebServiceListener<Float> listener) {
		listener.onResponse(RESULT_OK, balance);
	}

	public static void consume(Context context, float amount, WebServiceListener<Integer> listener) {
		if (amount > balance) {
			listener.onResponse(BALANCE_NOT_ENOUGH, null);
		} else {
			balance -= amount;
			listener.onResponse(RESULT_OK, ++consumeCount);
		}
	}

	/** The wall opens and closes at once, with no offer taken. */
	public static void showOfferWall(Context context, Oriention oriention) {
		if (offerWallStateListener != null) {
			offerWallStateListener.onOfferWallState(1);
			offerWallStateListener.onOfferWallState(0);
		}
	}

	public static void destroy() {
		offerWallStateListener = null;
	}
}
