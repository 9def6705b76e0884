/*
 * Empty IHomeView implementation with only a no-argument constructor.
 */
package com.jalvotra.mp.model.home;

class HomeView implements IHomeView {
    public HomeView() {
    }
}
