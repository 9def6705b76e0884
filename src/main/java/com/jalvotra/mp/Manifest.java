/*
 * A nested permission class holds one custom permission name as a string constant.
 */
package com.jalvotra.mp;

public final class Manifest {
    public static final class permission {
public static final java.lang.String JPUSH_MESSAGE="com.jalvotra.mp.permission.JPUSH_MESSAGE";
    }
}
