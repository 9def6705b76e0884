/*
 * Implements ILocalView with nothing beyond an empty public constructor.
 */
package com.jalvotra.mp.model.local;

class LocalView implements ILocalView {
    public LocalView(){
    }
}
