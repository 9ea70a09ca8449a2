// Stand-in for the ad service's LoadAdError: the service is not rebuilt.
package com.google.android.gms.ads;

public class LoadAdError {
}
