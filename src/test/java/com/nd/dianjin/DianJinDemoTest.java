/*
 * Runs the demo activity of the points library and clicks its buttons. The banner must be the
 * container's first child; balance writes the message text; the view 2130968587 shows one toast
 * with the fields empty and another once the text field holds 5; earn shows a start toast and then
 * an end toast; and the back key opens a dialog with the demo's title.
 */
package com.nd.dianjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenroto.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The points SDK's demo screen. */
@RunWith(RobolectricTestRunner.class)
public class DianJinDemoTest {
	@Test
	public void balanceConsumeEarnAndBack() {
		DianJinDemo demo = Robolectric.buildActivity(DianJinDemo.class).setup().get();
		assertTrue(((LinearLayout) demo.findViewById(R.id.container)).getChildAt(0) instanceof OfferBanner);

		demo.findViewById(R.id.balance).performClick();
		assertEquals("当前余额：0.0", ((TextView) demo.findViewById(R.id.message)).getText().toString());

		// The view 2130968587 is clicked before and after 5 is put into the text field 2130968585,
		// and each click leaves a different toast.
		demo.findViewById(2130968587).performClick();
		assertEquals("消费金额或者消费act为空", ShadowToast.getTextOfLatestToast());
		((EditText) demo.findViewById(2130968585)).setText("5");
		demo.findViewById(2130968587).performClick();
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

		demo.findViewById(R.id.earn).performClick();
		// showedToast checks every toast shown so far, while getTextOfLatestToast reads only the
		// last, so the start toast came first and the end toast after it.
		assertTrue(ShadowToast.showedToast("推广墙开始"));
		assertEquals("推广墙结束", ShadowToast.getTextOfLatestToast());

		demo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("点金Demo", shadowOf(ask).getTitle().toString());
	}
}
