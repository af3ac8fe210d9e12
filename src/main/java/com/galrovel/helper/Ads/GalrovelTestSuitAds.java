/*
 * Empty placeholder hook for showing a test-suite ad screen.
 */
package com.galrovel.helper.Ads;

import android.app.Activity;

public class GalrovelTestSuitAds {

    public static void ShowTestSuitAds(final Activity activity){
    }
}
