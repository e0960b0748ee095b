/*
 * Keeps a string-to-string table of license fields and saves it as a DES-encrypted,
 * Java-serialized file. Patch messages add, replace, clear and query entries; single values and
 * status replies go out of outlet 0 and the whole table out of outlet 1. write encrypts the table
 * into mema.inf using a key built from the table's own name entry. read decrypts a chosen file
 * with a key the caller passes, so the caller must supply the same name that was in the table when
 * the file was written.
 */
package MM4;

import com.cycling74.max.MaxObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Hashtable;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class LicManager extends MaxObject implements Serializable {
    
    /**
     * Hashtable rejects null keys and values, so putting a null throws; read replaces this whole
     * object rather than merging into it.
     */
    Hashtable<String, String> data = new Hashtable<>();    
    
    public LicManager() {
        // One inlet and two outlets: outlet 0 carries pairs and status words, outlet 1 carries the
        // full dump.
        declareIO(1, 2);
    } 
    
    public void addPair(String key, String value) {
        data.put(key, value);
    }
    
    public void getPair(String key) {
        // An absent key is sent as the key followed by the word null, because string concatenation
        // turns a null lookup into "null".
        outlet(0, key+" "+data.get(key));
    }
    
    public void getAll(){
        // The dump uses Hashtable's toString form, such as {a=1, b=2}, with no guaranteed key
        // order.
        outlet(1,data.toString());
    }
    
    public void clear(){
        data.clear();
    }
    
    public void putPair(String key, String value){
        // Removing first gives the same result as a bare put, since put already replaces an
        // existing value.
        data.remove(key);
        data.put(key, value);
    }
    
    public void fake(){
        // All earlier entries are discarded and a fixed sample set is loaded, including a name
        // entry, so a following write has a key to use.
        data.clear();
        data.put("name", "dossier_projet");
        data.put("source_machine", "C7CDH90TC20C");
        data.put("licensed", "0");
        data.put("edit", "1");
        data.put("export", "1");
        data.put("MLID", "9876");
        data.put("version", "4.0");
    }

    public void write(String directory){
        try {
            //encoding
            byte[] key = (data.get("name") + data.get("name")).getBytes();
            // DESKeySpec uses the first 8 bytes and throws if there are fewer, so a name of at
            // least 4 one-byte characters is needed; for example "abcd" becomes "abcdabcd".
            DESKeySpec desKeySpec = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher desCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            desCipher.init(Cipher.ENCRYPT_MODE, secretKey);

            // The file name is fixed, so each write replaces any earlier mema.inf in that
            // directory.
            FileOutputStream fos = new FileOutputStream(directory+"/mema.inf");
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            CipherOutputStream cos = new CipherOutputStream(bos, desCipher);
            ObjectOutputStream oos = new ObjectOutputStream(cos);

            //write and close
            oos.writeObject(data);
            oos.flush();
            // Closing the object stream also closes the cipher stream, which emits the final
            // padded block; without the close the file cannot be decrypted.
            oos.close();
            
            outlet(0, "write 1");
            
        } catch (Exception e) {
            // Any failure, including a too-short key, is reported as write_error followed by the
            // exception text.
            outlet(0, "write_error "+e.toString());
        }
    }

    public void read(String fileName, String tkey){
        try {
            //decoding
            byte[] key = (tkey + tkey).getBytes();
            DESKeySpec desKeySpec = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher desCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            desCipher.init(Cipher.DECRYPT_MODE, secretKey);

            FileInputStream fis = new FileInputStream(fileName);
            BufferedInputStream bis = new BufferedInputStream(fis);

            CipherInputStream cis = new CipherInputStream(bis, desCipher);
            ObjectInputStream ois = new ObjectInputStream(cis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    String name = desc.getName();
                    // Only Hashtable and String may appear in the stream; any other class stops
                    // the read with an InvalidClassException, which is reported as read_error.
                    if (!name.equals(Hashtable.class.getName()) && !name.equals(String.class.getName())) {
                        throw new InvalidClassException(name, "unexpected class in license data");
                    }
                    return super.resolveClass(desc);
                }
            };
            //read and close
            data = (Hashtable) ois.readObject();
            ois.close();

            outlet(0, "read 1");
            
        } catch (Exception e) {
            outlet(0, "read_error "+e.toString());
        }
    }
}
