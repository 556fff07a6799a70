/*
 * Declares paired operations that mask and unmask a source byte array into a target.
 */
package app.crypto;

public interface MaskOperation {

    void removeMask(byte[] target, byte[] source);

    void applyMask(byte[] target, byte[] source);

}
