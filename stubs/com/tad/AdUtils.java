// Stand-in for the ad SDK wrapper: ads are not rebuilt here, so it shows nothing and lets the screens run.
package com.tad;

import android.app.Activity;

public class AdUtils {
    public AdUtils(Activity activity, int containerId) {
    }

    public void bannerInit() {
    }

    public void popInit() {
    }
}
