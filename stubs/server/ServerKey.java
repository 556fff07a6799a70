// Stand-in for the game's real server: its own RSA key pair (2048 bits, made once), kept here as constants.
package server;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.RSAPrivateKeySpec;

import javax.crypto.Cipher;

/**
 * Stand-in server (stands in for the game's real server): its key pair. The client encrypts the
 * account requests (5 login, 6 register, 7 recovery, 19 name/password) with the modulus that
 * king.key names (the desktop launcher and the tests set it to MODULUS) and the exponent 65537.
 */
public final class ServerKey {

    /** The public modulus, hex. */
    public static final String MODULUS = "a1f0e8084df2d012e66906c5255565f3d8f762e474d57200bf4517352e7af24f684c0a292c8e47477975d09856528dafe2d150325d94879ec419db2d6994030a3841ab832cbac49d5308935fa24e866d20bd507536afbb0318b5e79ad1b1fc15c3984efe98413b271f599b9a53f85829231df0642831392bceb5c0f6d5287a8f52b7a177a4680b9f215f801dac00e830e432f19a62601d64f2bf467b145dd70a606a8cac9ee2c4bf66022dd8a8eae2b7a3fe53ae7f8b81be5b20fc11dd8c50e2daa5d203b231c5e582099351bbc585c4123ebc8cfe2939d33c655dbcf14d448596aafda946dc7ada70b247e647c4cd0756082adcc48624145eaca9f81757554d";
    private static final String PRIVATE_EXPONENT = "5f38d0b7515e5d8b3f80b2426a5974c195eaa173c45f5dd1a2a675a707d5b3758dd668831d77ebe1d341bb8e57f3e2ec716ab2c56ad1538dbfb19477778558e441801be1de0354694dd1d5167ed1bda99d7eb438b8174cd7dd47d90fe80dc834e3f6433ce13a3a161f1109b60d7a121cde51547110512154e90f668fbd7737d8ee01a0e4784772e417b03899d03a192b01b9e37da715e296c0c99860fe2edf7bd72fd948e0f64790ef50b4f2e5dcc4cc507a03d289ca319922397f857fcacfd539e47f8313daf97548bb943a69b321525d9ef8004e453fd4231f404d56a1cad33a16ea95e5b710fe2dc51b01c3ef6493ae1ee8bff8e81d3170840640edd6811";

    /** The JSON of an encrypted request: one 256-byte cipher block for each 240 bytes of it. */
    static JsonValue read(byte[] payload) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                new RSAPrivateKeySpec(new BigInteger(MODULUS, 16), new BigInteger(PRIVATE_EXPONENT, 16))));
        ByteArrayOutputStream json = new ByteArrayOutputStream();
        for (int i = 0; i < payload.length; i += 256) {
            json.write(cipher.doFinal(payload, i, Math.min(256, payload.length - i)));
        }
        return new JsonReader().parse(json.toString(StandardCharsets.UTF_8));
    }
}
