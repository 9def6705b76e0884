package com.pili.pldroid.player;

/**
 * Stand-in for Qiniu PLDroidPlayer's AVOptions: named integer options; MediaPlayer has no timeout or decoder choice
 * to apply them to.
 */
public class AVOptions {
    public void setInteger(String name, int value) {
    }
}
