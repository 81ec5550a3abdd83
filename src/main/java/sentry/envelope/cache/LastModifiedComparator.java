/*
 * Orders files by last-modified time, oldest first; files whose time cannot be read report 0 and
 * so sort before all others.
 */
package sentry.envelope.cache;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator<File> {
    public static final LastModifiedComparator INSTANCE = new LastModifiedComparator();

    @Override // java.util.Comparator
    public final int compare(File first, File second) {
        return Long.compare(first.lastModified(), second.lastModified());
    }
}
