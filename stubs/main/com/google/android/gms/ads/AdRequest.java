// Stand-in for the AdMob SDK's AdRequest and its Builder. The ad stand-in needs nothing from a
// request, so the test devices it names are taken and dropped.
package com.google.android.gms.ads;

public class AdRequest
{
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    public static class Builder
    {
        public Builder addTestDevice(String deviceId)
        {
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
