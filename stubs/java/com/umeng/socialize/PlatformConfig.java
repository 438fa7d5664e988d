// Stand-in for the Umeng share SDK's platform keys (com.umeng.socialize.PlatformConfig): keeps
// the WeChat and QQ keys; the stand-in share service has no use for them.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;
    private static String qqZoneId;
    private static String qqZoneKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }
}
