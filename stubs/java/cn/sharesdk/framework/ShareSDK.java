package cn.sharesdk.framework;

/** Stand-in for ShareSDK's ShareSDK: hands out a platform by name; every platform shares through the share sheet. */
public final class ShareSDK {
    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
