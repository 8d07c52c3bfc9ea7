// Stand-in for youth banner 1.4 (com.youth.banner.BannerConfig), which Maven Central does not
// serve: the style and gravity values callers pass to Banner (they also pass them as 1 and 6).
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
