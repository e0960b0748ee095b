/*
 * Encrypts text with AES in CBC mode and sends the result from outlet 0 as lowercase hex. init
 * must run before heurisitk: it pads or cuts the built-in key and the caller's mema_name to 16
 * characters each, using the name as the IV. heurisitk pads the text with spaces to a multiple of
 * 16 because the cipher adds no padding of its own.
 */
package MM4;

import com.cycling74.max.MaxObject;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LicUpdate extends MaxObject {
    private String iv = null;
    private String key = null;
    private Cipher cipher = null;
    private SecretKeySpec keySpec = null;
    private IvParameterSpec ivSpec = null;
    
    public void init(String mema_name) throws Exception {
        key = "KEY_PLACEHOLDER";
        iv  = mema_name;
        // AES-128 keys and CBC IVs must be 16 bytes: a 5-character value gets 11 spaces, and a
        // 20-character value is cut to its first 16.
        if (key.length() < 16) {
            int addSpaces = 16 - key.length();
            for (int i = 0; i < addSpaces; i++) {
                key = key + " ";
            }
        } else {
            key = key.substring(0, 16);
        }

        
        if (iv.length() < 16) {
            int addSpaces = 16 - iv.length();
            for (int i = 0; i < addSpaces; i++) {
                iv = iv + " ";
            }
        } else {
            iv = iv.substring(0, 16);
        }
        
        keySpec = new SecretKeySpec(key.getBytes(), "AES");
        // getBytes uses the platform charset, so non-ASCII characters can produce more than 16
        // bytes and make the cipher reject the IV.
        ivSpec = new IvParameterSpec(iv.getBytes());
        cipher = Cipher.getInstance("AES/CBC/NoPadding");
    }
    
   public static String asHex(byte buf[]) {
      StringBuffer strbuf = new StringBuffer(buf.length * 2);
      int i;

      for (i = 0; i < buf.length; i++) {
         // Bytes below 0x10 get a leading zero so every byte takes two digits; for example 0x0a
         // becomes "0a".
         if ((buf[i] & 0xff) < 0x10)
	        strbuf.append("0");

         strbuf.append(Long.toString(buf[i] & 0xff, 16));
      }

      return strbuf.toString();
   } 
    
    public void heurisitk(String encrData) throws Exception {


        // Re-initializing on every call restarts from the same IV, so identical input always gives
        // identical output.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

        int mul = 1;
        //cherche le multiple de 16
        for (mul = 1; encrData.length()>(mul*16) ; mul++){
        }
        int addSpaces = (mul*16) - encrData.length();
        
            for (int i = 0; i < addSpaces; i++) {
                encrData = encrData + " ";
            }
        
        byte[] cipherText = cipher.doFinal(encrData.getBytes());
        outlet(0, asHex(cipherText));
    
    } 
}
