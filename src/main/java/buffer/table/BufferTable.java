/*
 * Base for reading a table stored in a ByteBuffer, where the table starts with a signed offset
 * back to a vtable of 16-bit entries.
 */
package buffer.table;

import tables.TableDefaults;

import java.nio.ByteBuffer;

public abstract class BufferTable {
    public Object buffer = null;
    public int offset;
    public int vtableLength;
    public int vtable;

    public BufferTable() {
        if (TableDefaults.instance == null) {
            TableDefaults.instance = new TableDefaults();
        }
    }

    public final int readVtableEntry(int i) {
        // Positions at or past the vtable's recorded length read as 0.
        return i < this.vtableLength ? ((ByteBuffer) this.buffer).getShort(this.vtable + i) : 0;
    }

    public final void init(int i, ByteBuffer byteBuffer) {
        short s;
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.offset = i;
            int i2 = byteBuffer.getInt(i);
            // Example: a table at 100 holding 20 puts the vtable at 80. A null buffer zeroes every
            // field, so each read returns 0.
            this.vtable = i - i2;
            s = ((ByteBuffer) this.buffer).getShort(this.vtable);
        } else {
            s = 0;
            this.offset = 0;
            this.vtable = 0;
        }
        this.vtableLength = s;
    }
}
