package db;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/** com.google.protobuf.CodedOutputStream under the shrunk name; d is the real one. */
public final class e_2 {
    public final CodedOutputStream d;

    public e_2(CodedOutputStream output) {
        this.d = output;
    }

    /** newInstance */
    public static e_2 j(OutputStream output, int bufferSize) {
        return new e_2(CodedOutputStream.newInstance(output, bufferSize));
    }

    /** computeMessageSize */
    public static int d(int fieldNumber, p message) {
        int size = message.d();
        return CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeRawVarint32Size(size) + size;
    }

    /** writeMessage */
    public void o(int fieldNumber, p message) {
        try {
            d.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
            d.writeRawVarint32(message.d());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        message.f(this);
    }

    /** writeRawBytes */
    public void r(c_2 bytes) {
        try {
            d.writeRawBytes(bytes.d);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** flush */
    public void i() throws IOException {
        d.flush();
    }
}
