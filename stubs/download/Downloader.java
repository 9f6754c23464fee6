// Stand-in for a media download library internal (Yandex Mobile Ads' player), named download.Downloader by the first
// commit's merged dispatcher androidx/core/view/inputmethod/a_2: type only. No game job reaches it.
package download;

public interface Downloader {
    /** Told how far a download has come. */
    interface ProgressListener {
    }
}
