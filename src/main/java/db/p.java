package db;

/** A protobuf lite message (com.google.protobuf.MessageLite) as the app's messages implement it. */
public interface p {
    /** isInitialized */
    boolean a();

    /** writeTo */
    void f(e_2 output);

    /** getSerializedSize */
    int d();

    /** MessageLite.Builder */
    interface a_2 {
        p build();
    }
}
