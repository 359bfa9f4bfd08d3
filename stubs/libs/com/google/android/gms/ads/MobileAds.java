// Stand-in for the ad service's MobileAds: no ad service is rebuilt, it initialises nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(final Context context, final OnInitializationCompleteListener listener) {
    }
}
