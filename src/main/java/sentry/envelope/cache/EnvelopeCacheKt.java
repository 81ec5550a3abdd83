package sentry.envelope.cache;

import io.sentry.SentryEnvelope;
import io.sentry.cache.IEnvelopeCache;

public final class EnvelopeCacheKt {
    // Default body of IEnvelopeCache.store(envelope): stores without a hint.
    public static void store(IEnvelopeCache cache, SentryEnvelope envelope) {
        // A null hint means the envelope is stored with no extra hint data.
        cache.store(envelope, null);
    }
}
