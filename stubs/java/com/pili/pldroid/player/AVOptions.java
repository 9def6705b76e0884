package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Qiniu PLDroidPlayer's AVOptions: named integer options, kept (MediaPlayer has no timeout/decoder choice). */
public class AVOptions {
    private final Map<String, Integer> values = new HashMap<>();

    public void setInteger(String name, int value) {
        values.put(name, value);
    }

    public int getInteger(String name, int defaultValue) {
        Integer v = values.get(name);
        return v != null ? v : defaultValue;
    }
}
