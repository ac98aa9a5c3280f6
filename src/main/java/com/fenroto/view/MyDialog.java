/*
 * Shows one content view, either given or inflated from a layout id, in a full-screen window with
 * no title bar, and cannot be closed with the back or search keys. Click listeners and lookups
 * find children of that stored view by id.
 */
package com.fenroto.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyDialog extends Dialog {
	protected View contentView;

	public MyDialog(Context context, int theme, View view) {
		super(context, theme);
		contentView = view;
	}

	public MyDialog(Context context, int theme, int layoutId) {
		super(context, theme);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null parent means the layout parameters of the layout's root are not
		// applied.
		this.contentView = inflater.inflate(layoutId, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView adds content, so this call
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // remove title bar
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // and notification bar
		setContentView(contentView);
	}

	@Override
	public boolean onKeyDown(int kCode, KeyEvent kEvent) {
		switch (kCode) {
		default:
			return super.onKeyDown(kCode, kEvent);
		case KeyEvent.KEYCODE_SEARCH:
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
	}

	public void setOnClickListener(int id, android.view.View.OnClickListener listener) {
		// Does nothing if there is no content view or no child has that id.
		if (contentView != null) {
			final View menu = contentView.findViewById(id);
			if (menu != null) {
				menu.setOnClickListener(listener);
			}
		}
	}

	public View findView(int id) {
		return contentView != null ? contentView.findViewById(id) : null;
	}
}
