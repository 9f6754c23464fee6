/*
 * Filename filter whose constructor integer picks which static check in
 * CrashlyticsReportPersistence decides whether a file is accepted.
 */
package crash.files;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashlyticsFileFilter implements FilenameFilter {
    public final int type;

    public CrashlyticsFileFilter(int i) {
        this.type = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        // Type 0 delegates to b; every other value, including negative ones, delegates to d.
        switch (this.type) {
            case 0:
                return CrashlyticsReportPersistence.b(file, str);
            default:
                return CrashlyticsReportPersistence.d(file, str);
        }
    }
}
