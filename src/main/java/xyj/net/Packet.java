/*
 * Command packet for the game link. The constructor serializes values with DataOutputStream, and
 * in() reads the same bytes back, so one Packet serves both as an outgoing request and as a reply
 * that handlers decode. Reads must follow the order and types used when writing.
 */
package xyj.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class Packet {
    public final int cmd;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    /**
     * Write failures become UncheckedIOException, so callers of new Packet need no throws clause.
     */
    public Packet(int cmd, Object... values) {
	this.cmd = cmd;
	try {
	    write(values);
	} catch (IOException e) {
	    throw new UncheckedIOException(e);
	}
    }

    private void write(Object[] values) throws IOException {
	for (Object v : values) {
	    // Arrays are flattened in place: (1, new Object[]{(byte) 2, "a"}) writes an int, a byte
	    // and a UTF string, in that order.
	    if (v instanceof Object[]) {
		write((Object[]) v);
	    } else if (v instanceof Boolean) {
		out.writeBoolean((Boolean) v);
	    } else if (v instanceof Byte) {
		out.writeByte((Byte) v);
	    } else if (v instanceof Short) {
		out.writeShort((Short) v);
	    } else if (v instanceof Integer) {
		out.writeInt((Integer) v);
	    } else if (v instanceof Float) {
		out.writeFloat((Float) v);
	    } else {
		out.writeUTF((String) v);
	    }
	}
    }

    /** The values, to be read in the order they were written. */
    public DataInputStream in() {
	// The stream is made once and kept, so all reads share one position; a second reader continues
	// where the first stopped.
	if (in == null) {
	    in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}
	return in;
    }
}
