/*
 * get and set each open the store, creating it if absent, find the key's record and close the
 * store in a finally block, even when the lookup or write throws. find scans the records and
 * matches one whose text starts with the key and "=". With key "a", the record "a=5" matches but
 * "ab=5" does not. Errors are logged. After one, get returns null and set simply returns.
 */
package app.levelselect.com.renderedideas.platform;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Named text values kept in a record store, one "key=value" record each, so they survive a
 * restart.
 */
public final class Storage
{
    private static final String STORE_NAME = "settings";

    /**
     * Returns the stored value, or null where there is none.
     */
    public static String get(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                int id = find(store, key);
                // Skips the key and its "=": for key "level" and record "level=3" the result is
                // "3".
                return id < 0 ? null : new String(store.getRecord(id), "UTF-8").substring(key.length() + 1);
            }
            finally {
                store.closeRecordStore();
            }
        }
        catch (Exception ex) {
            Utility.log("Storage.get " + key + ": " + ex);
            return null;
        }
    }

    public static void set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            try {
                // The value may itself contain "=", because reading only cuts off the key prefix.
                byte[] data = (key + "=" + value).getBytes("UTF-8");
                int id = find(store, key);
                // Overwriting a found record keeps one record per key; only an unseen key adds a
                // record.
                if (id < 0) {
                    store.addRecord(data, 0, data.length);
                }
                else {
                    store.setRecord(id, data, 0, data.length);
                }
            }
            finally {
                store.closeRecordStore();
            }
        }
        catch (Exception ex) {
            Utility.log("Storage.set " + key + ": " + ex);
        }
    }

    private static int find(RecordStore store, String key) throws Exception {
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        try {
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                if (new String(store.getRecord(id), "UTF-8").startsWith(key + "=")) {
                    return id;
                }
            }
            return -1;
        }
        finally {
            // Frees the enumeration whether the key was found or not.
            records.destroy();
        }
    }
}
