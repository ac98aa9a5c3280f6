// Stand-in for the DianJin SDK's offer wall callback: 1 when it opens, 0 when it closes.
package com.nd.dianjin.listener;

public interface OfferWallStateListener {
	void onOfferWallState(int state);
}
