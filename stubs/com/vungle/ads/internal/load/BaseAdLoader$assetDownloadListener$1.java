// Stand-in for a Vungle SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void a(DownloadRequest request, BaseAdLoader loader, AssetDownloadListener.DownloadError error) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
