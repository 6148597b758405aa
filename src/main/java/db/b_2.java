package db;

/** com.google.protobuf.AbstractParser under the shrunk name: a parses one message (parsePartialFrom). */
public abstract class b_2 {
    public abstract Object a(d input, f_2 extensionRegistry);
}
