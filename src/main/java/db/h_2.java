package db;

/** com.google.protobuf.GeneratedMessageLite under the shrunk name. */
public abstract class h_2 extends a_2 {
    public h_2() {
    }

    /** The builder's constructor (its argument is not used). */
    public h_2(int unused) {
    }

    /** newBuilderForType */
    public abstract p.a_2 e();

    /** toBuilder */
    public abstract p.a_2 c();

    /** GeneratedMessageLite.Builder: e holds the unknown fields a built message receives. */
    public abstract static class a_2 extends db.a_2.a_3 implements p.a_2 {
        public c_2 e = c_2.e;

        /** clone */
        public abstract a_2 h_4();

        /** mergeFrom(message) */
        public abstract a_2 i(h_2 message);

        /** mergeFrom(input, extensionRegistry) */
        public abstract p.a_2 G(d input, f_2 extensionRegistry) throws j_2;
    }
}
