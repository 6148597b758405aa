package db;

import com.google.protobuf.ExtensionRegistryLite;

/** com.google.protobuf.ExtensionRegistryLite under the shrunk name; d is the real one. */
public final class f_2 {
    public final ExtensionRegistryLite d;

    public f_2(ExtensionRegistryLite registry) {
        this.d = registry;
    }
}
