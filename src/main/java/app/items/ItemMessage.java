/*
 * A protobuf-lite message with no declared fields. Parsing copies every field it meets, tag and
 * value, into one byte string, and serializing writes that string back as it stands, so a round
 * trip keeps the fields. PARSER feeds the private stream constructor, while the public constructor
 * wraps bytes already in hand. Size and output both come from unknownFields, which keeps
 * getSerializedSize consistent with writeTo. Builder and default-instance calls throw.
 */
package app.items;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One element of ItemListMessage. Its fields are not named anywhere in the app, so it keeps every
 * field it reads as unknown fields and writes them back unchanged.
 */
public final class ItemMessage extends AbstractMessageLite {

    public static final AbstractParser<ItemMessage> PARSER = new AbstractParser<ItemMessage>() {
        @Override
        public ItemMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return new ItemMessage(input);
        }
    };

    public final ByteString unknownFields;

    public ItemMessage(ByteString unknownFields) {
        this.unknownFields = unknownFields;
    }

    private ItemMessage(CodedInputStream input) {
        ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
        // A buffer size of 1 makes the coded output pass bytes on almost at once, but the flush
        // after the loop is still needed to push the last of them into the builder.
        CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFieldsBuilder, 1);
        try {
            int tag = input.readTag();
            // readTag returns 0 at the end of input. skipField copies the whole field into
            // unknownFieldsOutput and returns false on an end-group tag, which also ends the loop.
            while (tag != 0 && input.skipField(tag, unknownFieldsOutput)) {
                tag = input.readTag();
            }
            unknownFieldsOutput.flush();
        } catch (IOException e) {
            // Rethrows the checked IOException unchanged without declaring it, because this
            // parsePartialFrom override declares no checked exceptions.
            throw ItemMessage.<RuntimeException>sneakyThrow(e);
        }
        this.unknownFields = unknownFieldsBuilder.toByteString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public boolean isInitialized() {
        // With no required fields, every instance counts as initialized.
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        output.writeRawBytes(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        return unknownFields.size();
    }

    @Override
    public Parser<ItemMessage> getParserForType() {
        return PARSER;
    }

    // ItemMessage has no default instance and no builder; nothing in the app asks for them.
    @Override
    public MessageLite getDefaultInstanceForType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public MessageLite.Builder newBuilderForType() {
        throw new UnsupportedOperationException();
    }

    @Override
    public MessageLite.Builder toBuilder() {
        throw new UnsupportedOperationException();
    }
}
