package d9;

import com.google.protobuf.UninitializedMessageException;

import java.util.Collections;

/** com.google.protobuf.UninitializedMessageException under the shrunk name. */
public final class j_2 extends UninitializedMessageException {
    public j_2() {
        super(Collections.<String>emptyList());
    }
}
