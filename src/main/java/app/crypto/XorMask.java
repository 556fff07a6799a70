/*
 * XORs a source byte array with a static key table into a target, covering only as many bytes as
 * the shortest of the three arrays. Since XOR undoes itself, applying and removing the mask run
 * the same code.
 */
package app.crypto;

public class XorMask implements MaskOperation {
    // Placeholder: supply the XOR key bytes here.
    private static final byte[] KEY_TABLE = new byte[]{};

    /**
     * Clamping to the shortest array keeps every index within all three.
     */
    private void xorBlocks(byte[] target, byte[] source, byte[] key) {
        int count = target.length;
        if (count > source.length) count = source.length;
        if (count > key.length) count = key.length;
        xorBytes(target, source, key, count);
    }

    // Writes source ^ key into target for the first `count` bytes: the remainder first, then 8 bytes per step.
    private void xorBytes(byte[] target, byte[] source, byte[] key, int count) {
        int i;
        int rIndex;
        for (i = count % 8, rIndex = 0; rIndex < i; rIndex++) target[rIndex] = (byte) (source[rIndex] ^ key[rIndex]);
        // After the remainder, what is left is a multiple of 8, so no step overruns: for 19 bytes,
        // 0-2 first, then 3-10 and 11-18.
        for (i = rIndex; i < count; i += 8) {
            target[i] = (byte) (source[i] ^ key[i]);
            target[i + 1] = (byte) (source[i + 1] ^ key[i + 1]);
            target[i + 2] = (byte) (source[i + 2] ^ key[i + 2]);
            target[i + 3] = (byte) (source[i + 3] ^ key[i + 3]);
            target[i + 4] = (byte) (source[i + 4] ^ key[i + 4]);
            target[i + 5] = (byte) (source[i + 5] ^ key[i + 5]);
            target[i + 6] = (byte) (source[i + 6] ^ key[i + 6]);
            target[i + 7] = (byte) (source[i + 7] ^ key[i + 7]);
        }
    }

    @Override
    public void applyMask(byte[] target, byte[] source) {
        xorBlocks(target, source, KEY_TABLE);
    }

    @Override
    public void removeMask(byte[] target, byte[] source) {
        xorBlocks(target, source, KEY_TABLE);
    }

}
