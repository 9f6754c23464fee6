/*
 * Packs an integer selector and up to three arguments into a Runnable so a call can run later, for
 * example on another thread or queue. run() casts the three slots by position and forwards them to
 * one of six static methods. Selectors 0 to 4 each pick a specific target, and any other value
 * falls through to the DivStateCacheImpl call. Callers must put each argument in the slot its
 * branch casts it from, or run() throws ClassCastException.
 */
package app.adloader;

import callbacks.ImageCallback;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;
import com.vungle.ads.internal.util.ImageLoader;
import com.yandex.div.state.DivStateCacheImpl;

public final class DispatchTask implements Runnable {
   public final Object firstArg;
   public final Object secondArg;
   public final Object thirdArg;
   public final int kind;

   /**
    * Nothing is checked here: the argument types must match the branch that kind selects, or the
    * failure only appears when run() executes.
    */
   public DispatchTask(int kind, Object first, Object second, Object third) {
      this.kind = kind;
      this.firstArg = first;
      this.secondArg = second;
      this.thirdArg = third;
   }

   /**
    * Fixes kind to 1 and stores the loader in firstArg and the request in secondArg, which is the
    * slot order branch 1 reads, even though the parameters arrive request first.
    */
   public DispatchTask(DownloadRequest request, BaseAdLoader loader, AssetDownloadListener.DownloadError error) {
      this.kind = 1;
      this.secondArg = request;
      this.firstArg = loader;
      this.thirdArg = error;
   }

   @Override
   public final void run() {
      // Slot meaning changes per branch: kind 2 reads a Placement from secondArg and a Response
      // from thirdArg, while kind 3 reads a Throwable from secondArg and the Placement from
      // thirdArg.
      if (kind == 0)     { AssetDownloader.a((AssetDownloader) firstArg, (DownloadRequest) secondArg, (AssetDownloadListener) thirdArg); }
      else if (kind == 1) { BaseAdLoader$assetDownloadListener$1.a((DownloadRequest) secondArg, (BaseAdLoader) firstArg, (AssetDownloadListener.DownloadError) thirdArg); }
      else if (kind == 2) { DefaultAdLoader$fetchAdMetadata$1.a((DefaultAdLoader) firstArg, (Placement) secondArg, (Response) thirdArg); }
      else if (kind == 3) { DefaultAdLoader$fetchAdMetadata$1.b((DefaultAdLoader) firstArg, (Throwable) secondArg, (Placement) thirdArg); }
      else if (kind == 4) { ImageLoader.a((String) firstArg, (ImageLoader) secondArg, (ImageCallback) thirdArg); }
      else { DivStateCacheImpl.a((DivStateCacheImpl) firstArg, (String) secondArg, (String) thirdArg); }
   }
}
