/*
 * Android file handler built on libGDX's DefaultAndroidFiles, passing true so external storage
 * files are enabled.
 */
package platform;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.badlogic.gdx.backends.android.DefaultAndroidFiles;

public final class AssetAndroidFiles extends DefaultAndroidFiles {
    public AssetAndroidFiles(AssetManager assets, ContextWrapper context) {
        super(assets, context, true);
    }
}
