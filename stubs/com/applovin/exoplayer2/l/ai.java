// Stand-in for an AppLovin ExoPlayer utility: the device's API level, which the first commit's SDK fragments compare.
package com.applovin.exoplayer2.l;

import android.os.Build;

public final class ai {
    public static final int acV = Build.VERSION.SDK_INT;
}
