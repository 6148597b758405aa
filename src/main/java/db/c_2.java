package db;

import com.google.protobuf.ByteString;

import java.io.OutputStream;

/** com.google.protobuf.ByteString under the shrunk name; d is the real one. */
public final class c_2 {
    public static final c_2 e = new c_2(ByteString.EMPTY);

    public final ByteString d;

    public c_2(ByteString bytes) {
        this.d = bytes;
    }

    /** concat */
    public c_2 c(c_2 other) {
        return new c_2(d.concat(other.d));
    }

    public int size() {
        return d.size();
    }

    /** ByteString.Output: e() is toByteString(). */
    public static final class b_2 extends OutputStream {
        private final ByteString.Output output = ByteString.newOutput();

        @Override
        public void write(int b) {
            output.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            output.write(b, off, len);
        }

        public c_2 e() {
            return new c_2(output.toByteString());
        }
    }
}
