/*
 * Contract that takes a byte array with a size and returns bytes.
 */
package app.codec;

public interface ByteTransformer {

    byte[] transform(byte[] data, int size);
}
