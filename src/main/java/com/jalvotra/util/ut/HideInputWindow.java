/*
 * Closes an activity's soft keyboard by passing the focused view's window token to the input
 * method manager; when no view has focus, nothing happens.
 */
package com.jalvotra.util.ut;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 隐藏软键盘
 */
public class HideInputWindow {

    public static void hideInputWindow(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
