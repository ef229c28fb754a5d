// Stand-in for the AdMob SDK's InterstitialAd. There is no ad network here: a load makes an ad
// ready at once, and show() uses it up and closes it at once, telling the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    private String _AdUnitId;
    private AdListener _Listener;
    private boolean _Loaded = false;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
        _AdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener)
    {
        _Listener = listener;
    }

    public void loadAd(AdRequest request)
    {
        _Loaded = _AdUnitId != null;
    }

    public boolean isLoaded()
    {
        return _Loaded;
    }

    public void show()
    {
        if (!_Loaded) return;
        _Loaded = false;
        if (_Listener != null) _Listener.onAdClosed();
    }
}
