package db;

import com.google.protobuf.InvalidProtocolBufferException;

/** com.google.protobuf.InvalidProtocolBufferException under the shrunk name; e is the unfinished message. */
public class j_2 extends InvalidProtocolBufferException {
    public Object e;

    public j_2(String description) {
        super(description);
    }
}
