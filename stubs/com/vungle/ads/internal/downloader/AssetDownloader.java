// Stand-in for a Vungle SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.vungle.ads.internal.downloader;

public class AssetDownloader {
    public static void a(AssetDownloader downloader, DownloadRequest request, AssetDownloadListener listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
