package db;

/** com.google.protobuf.MessageLiteOrBuilder under the shrunk name. */
public interface q_2 {
}
