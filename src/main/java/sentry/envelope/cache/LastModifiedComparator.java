package sentry.envelope.cache;

import java.io.File;
import java.util.Comparator;

/**
 * Orders cache files by last-modified time, oldest first; a missing file reports 0 and so sorts
 * first.
 */
public final class LastModifiedComparator implements Comparator {
    public static final LastModifiedComparator INSTANCE = new LastModifiedComparator();

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        File firstFile = (File) first;
        File secondFile = (File) second;
        return Long.compare(firstFile.lastModified(), secondFile.lastModified());
    }
}
