/*
 * Builds a typed Destination from a name, an Encoding and a byte Transformer.
 */
package app.event;

public interface TransportFactory {

    <T> Destination<T> create(String destinationName, Class<T> inputType, Encoding payloadEncoding, Transformer<T, byte[]> transformer);
}
