/*
 * Persists the application id, AppState.appId, as a single UTF string record in the RMS store
 * APP_ID. The static initializer loads it when the class is first initialized, and saveAppId
 * writes the current value back. Each method opens the store, does one read or write, and closes
 * it in finally.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class AppIdStore {


    static {
        // Its result is ignored, so a missing or unreadable record leaves AppState.appId
        // unchanged.
        loadAppId();
    }

    /** Reads the stored app id, returns whether one was found. */
    public static boolean  loadAppId() {
        RecordStore recordStore = null;
        boolean isLoaded = false;
        try {
            recordStore = RecordStore.openRecordStore("APP_ID", true);
            // Only a store with exactly one record is read; the empty store just created by the
            // open above returns false.
            if(recordStore.getNumRecords()==1) {
                byte record[] = recordStore.getRecord(1);
                ByteArrayInputStream bais = new ByteArrayInputStream(record);
                DataInputStream dis = new DataInputStream(bais);
                AppState.appId = dis.readUTF();
                bais.reset();
                bais.close();
                dis.close();
                bais = null;
                dis = null;
                isLoaded = true;
            }

        } catch (Exception ex) {
            isLoaded = false;
        }
        finally {
            if(recordStore!=null)
            {
                try{
                    recordStore.closeRecordStore();
                    recordStore = null;
                }
                catch(RecordStoreException re)
                {
                }
            }
        }
        return isLoaded;

    }


    /**
     * Saves the app id.
     */
    public static final void saveAppId() {
        RecordStore recordStore = null;


        try {
            recordStore = RecordStore.openRecordStore("APP_ID", true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream das = new DataOutputStream(baos);
            // writeUTF throws NullPointerException for a null id; the catch prints it and nothing
            // is stored.
            das.writeUTF(AppState.appId);
            das.flush();
            byte record[] = baos.toByteArray();
            // Adds the first record when the store is empty and otherwise overwrites record 1, so
            // repeated saves keep a single record.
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
            try{
                if(recordStore!=null) recordStore.closeRecordStore();
            }
            catch(RecordStoreException re)
            {
            }
        }

    }

}
