/*
 * View contract that adds no methods to the MvpView it extends.
 */
package com.jalvotra.mp.model.home;

import com.hannesdorfmann.mosby.mvp.MvpView;

interface IHomeView extends MvpView {

}
