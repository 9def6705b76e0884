/*
 * Shows a toast raised 128 dp from the screen bottom and skips a repeat of the last text requested
 * within two seconds; that text and time are static, so all instances share them.
 */
package com.jalvotra.util.ut;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
	private Context mContext;

	public static int dip2px(int dpValue) {
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest; at density 2.0, 128 dp gives 256 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public ToastUtil(Context context) {
		this.mContext = context;
	}

	private static String show_msg = "";
	private static long back_pressed;

	@SuppressWarnings("deprecation")
	public void showToast(final String msg, final int length) {
		if (!TextUtils.isEmpty(msg)) {
			// Skip the same message if it was requested again within 2 seconds
			if (back_pressed + 2000 < System.currentTimeMillis()
					|| !show_msg.equals(msg)) {
				show_msg = msg;
				Toast toast = Toast.makeText(mContext, msg, length);
				toast.setGravity(Gravity.BOTTOM, 0, dip2px(128));
				toast.show();
			}
			// Set even when the toast is skipped, so steady repeats stay suppressed.
			back_pressed = System.currentTimeMillis();
		}
	}

	public void showToast(final String msg) {
		showToast(msg, Toast.LENGTH_SHORT);
	}
}
