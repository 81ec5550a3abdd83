package sentry.transport;

import io.sentry.SentryEnvelope;
import io.sentry.transport.Connection;

public final class ConnectionKt {
    // Default body of Connection.send(envelope): sends without a hint.
    public static void send(Connection connection, SentryEnvelope envelope) throws java.io.IOException {
        // A null hint means the envelope is sent with no extra hint data.
        connection.send(envelope, null);
    }
}
