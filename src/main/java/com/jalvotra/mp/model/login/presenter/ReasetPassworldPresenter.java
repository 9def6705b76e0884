/*
 * Presenter for the password-reset view, with no behaviour beyond Mosby's base presenter.
 */
package com.jalvotra.mp.model.login.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jalvotra.mp.model.login.view.ReasetPassworldView;

public class ReasetPassworldPresenter extends MvpBasePresenter<ReasetPassworldView> {
}
