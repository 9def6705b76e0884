/*
 * Concrete IMainView with no members, used as the view type parameter of MainActivity and
 * MainPresenter.
 */
package com.jalvotra.mp.model.main;

public class MainView implements IMainView {
}
