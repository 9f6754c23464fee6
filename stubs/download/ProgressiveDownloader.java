// Stand-in for a media download library internal (Yandex Mobile Ads' player), named download.ProgressiveDownloader by
// the first commit's merged dispatcher androidx/core/view/inputmethod/a_2: type only, with the field it reads.
package download;

public class ProgressiveDownloader implements Downloader {
    public Downloader.ProgressListener progressListener;
}
