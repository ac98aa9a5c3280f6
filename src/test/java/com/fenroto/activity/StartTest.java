/*
 * Starts the program as a launcher would: resolve the package's MAIN and LAUNCHER intent, load the
 * activity class the manifest names, and build it with that intent. The tests then check the
 * application class, the menu's content view and the music dialog a fresh start shows, and that
 * each dialog button sets BaseActivity.music and the player's state to match. A MenuActivity
 * started with notice false shows no dialog at all.
 */
package com.fenroto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fenroto.GuluApp;
import com.fenroto.view.MenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The program's start, as its host launches it. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() {
		Host.reset();
	}

	private MenuActivity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity looks up the launcher entry in the manifest; if none matched, info would
		// be null and the next line would throw.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		// The launcher class must be an Activity, and the cast on the return line fails the test
		// unless it is MenuActivity.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// The intent gets the resolved component, so the activity is built with the same intent a
		// launcher would send.
		main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		return (MenuActivity) Robolectric.buildActivity(launcher, main).setup().get();
	}

	@Test
	public void launcherShowsMenuAndMusicDialog() throws Exception {
		MenuActivity menu = launch();
		View content = ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CharSequence title = shadowOf(dialog).getTitle();
		CharSequence yes = dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText();
		CharSequence no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText();
		// These lines only print what was started; the asserts below do the checking.
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("activity: " + menu.getClass().getName());
		System.out.println("content view: " + content.getClass().getName());
		System.out.println("dialog: " + title + " / " + shadowOf(dialog).getMessage() + " [" + yes + "] [" + no + "]");

		assertTrue(RuntimeEnvironment.getApplication() instanceof GuluApp);
		assertTrue(content instanceof MenuView);
		assertTrue(dialog.isShowing());
		assertEquals("是否开启音乐？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button's handler may post work to the main looper, so idle runs it before music and
		// the player are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(BaseActivity.music);
		assertTrue(menu.mPlayer.isPlaying());
	}

	@Test
	public void declineLeavesMusicOff() throws Exception {
		MenuActivity menu = launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(BaseActivity.music);
		// With the negative button, music stays false, as Host.reset left it, and the player does
		// not play.
		assertFalse(menu.mPlayer.isPlaying());
	}

	@Test
	public void returnToMenuAsksNothing() {
		Intent back = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("notice", false);
		Robolectric.buildActivity(MenuActivity.class, back).setup();
		// null means no alert dialog was shown during this test.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}
}
