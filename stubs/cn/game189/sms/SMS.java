// Stand-in for the SMS billing SDK, which no registry serves. It never charges: every fee is
// answered unpaid through smsFail. The last fee name asked for is kept.
package cn.game189.sms;

import android.app.Activity;
import android.util.Log;

public class SMS {
	public static final int NOT_PAID = -1;
	public static String lastFeeName;

	public static boolean checkFee(String feeName, Activity activity, SMSListener listener, String feeCode,
			String prompt, String successText) {
		lastFeeName = feeName;
		Log.i("SMS", "fee " + feeName + " asked: " + prompt);
		listener.smsFail(feeName, NOT_PAID);
		return false;
	}
}
