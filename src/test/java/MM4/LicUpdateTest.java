/*
 * Encrypts text through MM4.LicUpdate and decrypts the hex it outputs with AES/CBC without
 * padding, checking that init's name became the IV and that the text was space-padded.
 */
package MM4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class LicUpdateTest {

    @Test
    public void encodesPaddedTextAsHex() throws Exception {
        // a short name is padded to 16, a long one cut; a text is padded to a multiple of 16, one of 16 is not
        check("dossier_projet", "dossier_projet  ", "twenty_characters_xx", "twenty_characters_xx            ");
        check("a_project_name_of_24_chr", "a_project_name_o", "exactly_sixteen_", "exactly_sixteen_");
    }

    private static void check(String name, String iv, String text, String padded) throws Exception {
        String out = Patch.send("MM4.LicUpdate", "init " + name + "\nheurisitk " + text + "\n");
        assertTrue(out, out.matches("outlet 0: [0-9a-f]+\n"));
        String hex = out.substring("outlet 0: ".length()).trim();
        // There are two hex digits per byte, so the 20-character text padded to 32 bytes gives 64
        // digits.
        assertEquals(2 * padded.length(), hex.length());
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("KEY_PLACEHOLDER ".getBytes(), "AES"),
                new IvParameterSpec(iv.getBytes()));
        // The leading 1 keeps leading zero bytes from being lost; it becomes a first byte of 0x01,
        // which doFinal skips by starting at offset 1.
        byte[] encoded = new BigInteger("1" + hex, 16).toByteArray();
        byte[] plain = cipher.doFinal(encoded, 1, encoded.length - 1);
        assertEquals(padded, new String(plain));
    }
}
