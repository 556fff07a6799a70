/*
 * Encrypts byte arrays with RSA under a fixed public key built once in the constructor from a hex
 * modulus and the exponent 65537. The encrypt method encrypts each 240-byte chunk separately with
 * PKCS#1 padding and joins the ciphertexts through concat. Failures are logged through the libGDX
 * app logger rather than thrown.
 */
package app.crypto;

import com.badlogic.gdx.Gdx;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    private final Key publicKey;

    public RsaEncryptor() {
        this.publicKey = loadServerPublicKey();
    }

    /**
     * Ceiling division by the chunk size: 500 bytes gives 2 full chunks plus a 20-byte remainder,
     * so 3.
     */
    private int blockCount(byte[] data) {
        int count = data.length / 240;
        if (data.length % 240 > 0) count++;
        return count;
    }

    /**
     * Any exception while parsing the modulus or building the key is logged and leaves the result
     * null.
     */
    private PublicKey loadServerPublicKey() {
        PublicKey key = null;
        try {
            // -Dking.key=<hex modulus> gives the key of another server.
            BigInteger serverModulus = new BigInteger(System.getProperty("king.key", "00d48c0b4a96a76ecdcaf83c8b91553ca9ad5dfc8a1eff1249b82499ab6dfc08b38af52af2894256b02dd078dd595bcece0b08cd6de4dfdbc9356033f838f91dc38994a9e1b18dd90318bd7a91a92c9b950f7bdb03fbc2bd0d95eb1ac4d835d83646c71b4bf912cdf4775d8e08f1d5e6aa49b80b7c71d62171403f2b6b6b1d370ea017518817acf125a81e7d091a3e93abccf554e2ede72e9c34783d3ebf048b8e0106c49bb4581be5e8cb089054a81d5fe85e76beed42e1b335cc31adbcf754fbe3af7c03a3fba972259695662a56822bd3e831dc4336f4769d91a4bfdec4b9067d64653b22b48adfb0b53d5552009ec114415434e285720998c11ba16189a2e1"), 16);
            BigInteger serverPublic = new BigInteger("010001", 16);
            RSAPublicKeySpec serverPublicSpec = new RSAPublicKeySpec(serverModulus, serverPublic);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(serverPublicSpec);
        } catch (Exception ex) {
            Gdx.app.error("CRYPTO", "( Rsa ) -> getServerPublicKey() " + ex);
        }
        return key;
    }

    public byte[] encrypt(byte[] data) {
        // Null or empty input yields an empty array without creating a cipher.
        if (data == null || data.length == 0) return new byte[0];
        byte[] encryptedData = new byte[0];
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Inputs larger than one RSA block are encrypted in 240-byte chunks and concatenated.
            if (data.length > 240) {
                int blocks = blockCount(data);
                for (int i = 0; i < blocks; i++) {
                    int blockSize = 240;
                    // The last chunk takes whatever is left: for 500 bytes, 500 - 2*240 = 20; for
                    // an exact 480, a full 240.
                    if (i == blocks - 1) blockSize = data.length - (i * 240);
                    byte[] block = new byte[blockSize];
                    System.arraycopy(data, i * 240, block, 0, blockSize);
                    // Each chunk is its own doFinal, so the output holds one ciphertext block per
                    // chunk, in input order.
                    encryptedData = concat(encryptedData, cipher.doFinal(block));
                }
                return encryptedData;
            } else {
                return cipher.doFinal(data);
            }
        } catch (Exception ex) {
            // On exception, the chunks already appended are returned, or an empty array if there
            // are none.
            Gdx.app.error("CRYPTO", "( Rsa ) -> encryptToServer(): " + ex);
        }
        return encryptedData;
    }

    /**
     * Builds a new array of the two lengths summed, with first's bytes followed by second's;
     * either may be empty.
     */
    public byte[] concat(byte[] first, byte[] second) {
        byte[] result = new byte[first.length + second.length];
        int offset = 0;
        if (first.length > 0) {
            for (int k = 0; k < first.length; k++) result[k] = first[k];
            offset = first.length;
        }
        if (second.length > 0) {
            System.arraycopy(second, 0, result, offset, second.length);
        }
        return result;
    }

}
