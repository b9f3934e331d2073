/*
 * Wraps one MIDP RMS record store named at construction, keeping each record as a single value
 * written with DataOutputStream and read back with DataInputStream. openStore must run first,
 * because every other method except deleteStore works through the store field. Writers pick the
 * value to encode by a type code (0 byte, 1 int, 2 long, 3 UTF string) and ignore the other
 * arguments, while readers decode the record's first value. Errors are swallowed, so a failure
 * shows only as an unchanged record or a default return value.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class RecordStoreHelper {

    /**
     * Null until openStore succeeds; calls made before then throw NullPointerException, which each
     * method catches and ignores.
     */
    private RecordStore store = null;
    private String storeName = "";

    public RecordStoreHelper(String name) {
        storeName = name;
    }

    /**
     * Update a record
     */
    public final void updateRecord(byte b, int i, long l, String s, int index,
                                   byte type) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // Any other type code writes nothing, so the record becomes zero bytes long.
            switch (type) {
                case 0:
                    dos.writeByte(b);
                    break;

                case 1:
                    dos.writeInt(i);
                    break;

                case 2:
                    dos.writeLong(l);
                    break;

                case 3:
                    dos.writeUTF(s);
                    break;

                default:
                    break;
            }
        } catch (IOException ioe) {
        }

        byte[] bytes = baos.toByteArray();

        try {
            // index is an RMS record ID, and RMS numbers the first added record 1; an unknown ID
            // or closed store leaves the record as it was.
            store.setRecord(index, bytes, 0, bytes.length);
        } catch (Exception e) {
        }
    }

    /**
     * Add a record
     */
    public final void addRecord(byte b, int i, long l, String s, byte type) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {
            switch (type) {
                case 0:
                    dos.writeByte(b);
                    break;

                case 1:
                    dos.writeInt(i);
                    break;

                case 2:
                    dos.writeLong(l);
                    break;

                case 3:
                    dos.writeUTF(s);
                    break;

                default:
                    break;
            }
        } catch (IOException ioe) {
        }

        byte[] bytes = baos.toByteArray();

        try {
            // The ID that RecordStore.addRecord assigns is discarded, yet the update and read
            // methods address records by that ID.
            store.addRecord(bytes, 0, bytes.length);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the content of a record
     */
    public final long readLong(byte index) {
        long l = 0;

        try {
            ByteArrayInputStream bais;
            DataInputStream dis;
            // Any failure, including an unknown ID or a record shorter than eight bytes, leaves
            // the result at 0.
            byte[] data = store.getRecord(index);

            bais = new ByteArrayInputStream(data);
            dis = new DataInputStream(bais);

            try {
                l = dis.readLong();
            } catch (IOException ioe) {
            }
        } catch (Exception e) {
        }
        return l;
    }

    /**
     * Returns the content of a record
     */
    public final byte readByte(byte index) {
        byte b = 0;

        try {
            ByteArrayInputStream bais;
            DataInputStream dis;
            byte[] data = store.getRecord(index);

            bais = new ByteArrayInputStream(data);
            dis = new DataInputStream(bais);

            try {
                b = dis.readByte();
            } catch (IOException ioe) {
            }
        } catch (Exception e) {
        }
        return b;
    }

    /**
     * Returns the content of a record
     */
    public final String readUTF(byte index) {
        // Stays empty when the record is missing or does not begin with a readable UTF string.
        String s = "";

        try {
            ByteArrayInputStream bais;
            DataInputStream dis;
            byte[] data = store.getRecord(index);

            bais = new ByteArrayInputStream(data);
            dis = new DataInputStream(bais);

            try {
                s = dis.readUTF();
            } catch (IOException ioe) {
            }
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Open the Record Store
     */
    public final void openStore(boolean create) {
        try {
            // With create false, opening a store that does not exist fails and leaves store
            // unchanged.
            store = RecordStore.openRecordStore(storeName, create);
        } catch (RecordStoreException rse) {
        }
    }

    /**
     * Close the Record Store
     */
    public final void closeStore() {
        try {
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * Delete the Record Store
     */
    public final void deleteStore() {
        try {
            // RMS refuses to delete a store this MIDlet still has open, so closeStore should run
            // first; failures are only printed.
            RecordStore.deleteRecordStore(storeName);
        } catch (RecordStoreNotFoundException rsnfe) {
            rsnfe.printStackTrace();
        } catch (RecordStoreException rse) {
            rse.printStackTrace();
        }
    }

    /**
     * Returns the number of records in a given record store
     */
    public final int getRecordCount() {
        int count = 0;

        try {
            // Returns 0 when the store is not open.
            count = store.getNumRecords();
        } catch (Exception e) {
        }

        return count;
    }
}
