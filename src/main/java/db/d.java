package db;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** com.google.protobuf.CodedInputStream under the shrunk name; in is the real one. */
public final class d {
    public final CodedInputStream in;

    public d(CodedInputStream in) {
        this.in = in;
    }

    /** readTag */
    public int n() throws IOException {
        return in.readTag();
    }

    /** readMessage: a length-delimited message parsed by parser. */
    public Object g(b_2 parser, f_2 extensionRegistry) throws IOException {
        int oldLimit = in.pushLimit(in.readRawVarint32());
        Object message = parser.a(this, extensionRegistry);
        in.checkLastTagWas(0);
        in.popLimit(oldLimit);
        return message;
    }

    /** skipField, copying the skipped field to output. */
    public boolean q(int tag, e_2 output) throws IOException {
        return in.skipField(tag, output.d);
    }
}
