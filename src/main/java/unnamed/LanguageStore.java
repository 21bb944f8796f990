/*
 * Saves, loads and deletes the language code, Language.language, as one UTF string record in the
 * RMS store langSetting. loadLanguage opens the store with create set to true, but saveLanguage
 * opens it with create false. A save therefore works only once the store exists, for example after
 * a load. After deleteLanguage, saves fail until the next load recreates the store.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class LanguageStore {

    public LanguageStore() {

    }
    public static void saveLanguage() {
        RecordStore recordStore = null;
        try {
            // With create false, a missing store makes this throw; the catch prints the error and
            // nothing is saved.
            recordStore = RecordStore.openRecordStore("langSetting", false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream das = new DataOutputStream(baos);
            das.writeUTF(Language.language);
            das.flush();
            byte record[] = baos.toByteArray();
            // Adds the first record or overwrites record 1, keeping a single record.
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord(record, 0, record.length);
            } else {
                recordStore.setRecord(1, record, 0, record.length);
            }
            baos.reset();
            baos.close();

            das.close();
            baos = null;

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        finally {
            // Closed in finally, as in loadLanguage, so a failed write closes it too.
            if(recordStore != null)
            {
                try {
                    recordStore.closeRecordStore();
                }
                catch(RecordStoreException exe){

                }
            }
        }
    }
    public static boolean loadLanguage(){
        RecordStore recordStore = null;
        boolean loaded = true;
        try {
            recordStore = RecordStore.openRecordStore("langSetting", true);
            // Any record count other than one, including the empty store just created, falls back
            // to "HI" and reports false.
            if(recordStore.getNumRecords()==1) {

                byte record[] = recordStore.getRecord(1);
                ByteArrayInputStream bais = new ByteArrayInputStream(record);
                DataInputStream dis = new DataInputStream(bais);

                Language.language=dis.readUTF();

                bais.reset();
                bais.close();
                dis.close();
                bais = null;
                dis = null;
            }
            else
            {
                Language.language = "HI";
                loaded = false;

            }


        } catch (Exception ex) {
            // A failed read leaves Language.language as it was and returns false.
            ex.printStackTrace();
            loaded = false;

        }
        finally {
            if(recordStore != null)
            {
                try {
                    recordStore.closeRecordStore();
                    recordStore = null;
                }
                catch(RecordStoreException exe){

                }
            }
        }
        return loaded;

    }
    public static void deleteLanguage() {

        try {
            // Removes the whole store; RMS refuses this while the store is still open, and the
            // catch only prints that.
            RecordStore.deleteRecordStore("langSetting");
        } catch (RecordStoreException ex) {
            ex.printStackTrace();

        }
    }
}
