// Stand-in for a media download library internal (Yandex Mobile Ads' player), named download.DownloadManager by the
// first commit's merged dispatcher androidx/core/view/inputmethod/a_2: type only, with the fields it reads and writes;
// the manager's own work throws. No game job reaches it.
package download;

import android.os.Handler;

import com.monetization.ads.exo.scheduler.Requirements;

import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadManager {
    public static Requirements DEFAULT_REQUIREMENTS;
    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    public Handler internalHandler;
    public int notMetRequirements;
    public int pendingMessages;

    public boolean updateWaitingForRequirements() {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    /** Told of the manager's changes. */
    public interface Listener {
    }

    /** A running download. */
    public static class Task implements Downloader.ProgressListener {
        public final DownloadProgress downloadProgress = new DownloadProgress();
        public long contentLength;
        public Handler internalHandler;
    }

    /** How far a download has come. */
    public static class DownloadProgress {
        public volatile long bytesDownloaded;
        public volatile float percentDownloaded;
    }
}
