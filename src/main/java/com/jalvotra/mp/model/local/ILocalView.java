package com.jalvotra.mp.model.local;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 来自MVP
 */

interface ILocalView extends MvpView{
}
