// Stand-in for the AdMob SDK (an ad service, not rebuilt here): initialization does nothing and
// reports no status.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    /**
     * Never calls the listener, unlike the SDK, which calls it once initialization completes.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
