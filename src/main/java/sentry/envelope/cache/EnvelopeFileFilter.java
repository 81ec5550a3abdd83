/*
 * Accepts only file names that end with the envelope cache's file suffix, case-sensitively,
 * ignoring the directory, through one shared stateless instance.
 */
package sentry.envelope.cache;

import io.sentry.cache.EnvelopeCache;

import java.io.File;
import java.io.FilenameFilter;

public final class EnvelopeFileFilter implements FilenameFilter {
    public static final EnvelopeFileFilter INSTANCE = new EnvelopeFileFilter();

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return name.endsWith(EnvelopeCache.SUFFIX_ENVELOPE_FILE);
    }
}
