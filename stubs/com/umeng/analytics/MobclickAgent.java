// Stand-in for Umeng's page analytics: records and sends nothing.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode { AUTO }

    /**
     * The mode is ignored here; Umeng's version sets how pages are recorded.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
