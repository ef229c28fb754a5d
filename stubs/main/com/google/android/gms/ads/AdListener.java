// Stand-in for the AdMob SDK's AdListener: the ad stand-in tells it when its ad is closed.
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdClosed()
    {
    }
}
