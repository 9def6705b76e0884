package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Qiniu PLDroidPlayer's AVOptions: named integer options handed to the player. */
public class AVOptions {
    /** Milliseconds the player may take to open the source before it reports an IO error. */
    public static final String KEY_PREPARE_TIMEOUT = "timeout";
    /** Decoder choice; android.media.MediaPlayer picks its own decoder, so this is only kept. */
    public static final String KEY_MEDIACODEC = "mediacodec";

    private final Map<String, Integer> values = new HashMap<>();

    public void setInteger(String name, int value) {
        values.put(name, value);
    }

    public int getInteger(String name, int defaultValue) {
        Integer v = values.get(name);
        return v != null ? v : defaultValue;
    }
}
