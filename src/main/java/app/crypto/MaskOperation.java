package app.crypto;

public interface MaskOperation {

    void removeMask(byte[] data, byte[] mask);

    void applyMask(byte[] data, byte[] mask);

}
