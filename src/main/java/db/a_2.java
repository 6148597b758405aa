package db;

/** com.google.protobuf.AbstractMessageLite under the shrunk name. */
public abstract class a_2 implements p {
    /** AbstractMessageLite.Builder: g_4 parses from a stream and merges. */
    public abstract static class a_3 {
        public abstract a_3 g_4(d input, f_2 extensionRegistry) throws j_2;
    }
}
