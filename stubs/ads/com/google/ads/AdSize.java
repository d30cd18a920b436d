// Stand-in for the ad service's banner size, which is not rebuilt here. Only the member Quiz uses.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
