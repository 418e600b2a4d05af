// Stand-in for the ad library's AdSize, kept with the AdView stand-in, which no registry serves: only the banner size.
package com.google.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
