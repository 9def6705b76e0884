/*
 * Empty Mosby MvpView implementation; it declares no members or behavior.
 */
package com.jalvotra.mp.model.login.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public class SmsView implements MvpView {
}
