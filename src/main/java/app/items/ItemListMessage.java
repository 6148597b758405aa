/*
 * Protobuf lite message holding a repeated ItemMessage field numbered 1, plus any unrecognised
 * fields kept as raw bytes. The stream constructor parses wire data, the nested parser wraps it,
 * and the nested builder merges item lists and unknown fields into new instances. Serialization
 * writes each item as field 1 followed by the saved unknown bytes, and the size and initialization
 * state are cached on the instance. Lists held by parsed or built messages are unmodifiable, so a
 * builder copies them before appending.
 */
package app.items;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {

    /**
     * The no-argument constructor leaves items null; the static block at the end gives
     * DEFAULT_INSTANCE its empty list.
     */
    public static final ItemListParser PARSER = new ItemListParser();
    public static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();

    /**
     * Filled by the stream constructor for parsed messages, by buildPartial for built ones, and by
     * the static block for the default instance.
     */
    public List<ItemMessage> items;
    public ByteString unknownFields;

    public ItemListMessage(){
        unknownFields = ByteString.EMPTY;
    }

    /**
     * Takes only the builder's unknown fields; buildPartial assigns items right after.
     */
    public ItemListMessage(GeneratedMessageLite.Builder<?, ?> builder){
        super(builder);
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Reads until tag 0 or until skipField returns false. On any error, the thrown exception
     * carries this partly built message.
     */
    public ItemListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) {
        try {
            // Starts from the shared empty list, so a message without field 1 allocates no list.
            items = Collections.emptyList();
            boolean done = false;
            // Bit 1 records that items is a private ArrayList this constructor may append to.
            int mutableBitField0 = 0;
            ByteString.Output unknownFieldsBuilder = ByteString.newOutput();
            // Skipped fields are copied into this stream so that writeTo can emit them again
            // unchanged; the second argument is the buffer size.
            CodedOutputStream unknownFieldsOutput = CodedOutputStream.newInstance(unknownFieldsBuilder, 1);
            while(!done){
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // Tag 0 means the end of the input.
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (length-delimited): 1 shifted
                            // left by 3 is 8, and adding 2 gives 10.
                            case 10:
                                // The first item swaps the shared empty list for a fresh
                                // ArrayList; later items append to it.
                                if((mutableBitField0 & 1) != 1){
                                    items = new ArrayList<>();
                                    mutableBitField0 |= 1;
                                }
                                items.add(input.readMessage(ItemMessage.PARSER, extensionRegistryLite));
                                break;
                            default:
                                // skipField returns false for an end-group tag, which also ends
                                // this message.
                                if (!input.skipField(tag, unknownFieldsOutput)) {
                                    done = true;
                                }
                        }
                    } catch(InvalidProtocolBufferException exception) {
                        // The partly read message is attached so a caller can recover the items
                        // read before the error.
                        exception.setUnfinishedMessage(this);
                        throw exception;
                    } catch(IOException exception) {
                        // Other I/O errors are rewrapped, so every failure leaves as an
                        // InvalidProtocolBufferException carrying the partial message.
                        InvalidProtocolBufferException invalidProtocolBuffer = new InvalidProtocolBufferException(exception.getMessage());
                        invalidProtocolBuffer.setUnfinishedMessage(this);
                        throw invalidProtocolBuffer;
                    }
                } catch (Throwable thrown) {
                    // The list is frozen and the unknown fields saved even on failure, so the
                    // attached partial message is complete as far as it goes.
                    if((mutableBitField0 & 1) == 1) {
                        items = Collections.unmodifiableList(items);
                    }

                    // A flush error is swallowed so that the original exception is the one
                    // rethrown.
                    try {
                        unknownFieldsOutput.flush();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = unknownFieldsBuilder.toByteString();
                    }
                    throw thrown;
                }
            }
            // The normal exit freezes the list and saves the unknown fields exactly as the failure
            // path does.
            if((mutableBitField0 & 1) == 1) {
                items = Collections.unmodifiableList(items);
            }

            try {
                unknownFieldsOutput.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsBuilder.toByteString();
            }
        } catch (Throwable undeclared) {
            // Rethrows whatever was caught unchanged, including checked exceptions this
            // constructor does not declare.
            throw sneakyThrow(undeclared);
        }
    }

    // The shared empty message
    @Override
    public final ItemListMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    // A new empty builder
    @Override
    public final MessageLite.Builder newBuilderForType() {
        return new ItemListBuilder();
    }

    // A new builder holding this message's contents
    @Override
    public final MessageLite.Builder toBuilder() {
        ItemListBuilder builder = new ItemListBuilder();
        builder.mergeFromItemList(this);
        return builder;
    }

    // Whether the message is initialized; it has no required fields
    @Override
    public final boolean isInitialized() {
        // -1 means not yet computed, 1 true and 0 false; with no required fields, the first call
        // stores 1.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        memoizedIsInitialized = 1;
        return true;
    }

    // Writes the items as field 1, then the unknown fields
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called for its effect: sizes of this message and of each item are computed and cached
        // before writeMessage needs them.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, items.get(i));
        }
        // Unknown fields go after the items, so a round trip keeps their bytes, placed after all
        // known fields.
        output.writeRawBytes(unknownFields);
    }

    // Serialized size, cached after the first call
    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The cache is never cleared, so it assumes items and unknownFields are not replaced after
        // the first call.
        if (size != -1) return size;
        int dataSize = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each item costs its tag, a length prefix and its own size. Example: a 3-byte item
            // adds 1 + 1 + 3 = 5.
            dataSize += CodedOutputStream.computeMessageSize(1, items.get(i));
        }
        size = dataSize + unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public byte memoizedIsInitialized = -1;
    public int memoizedSerializedSize = -1;

    // Rethrows checked parse errors without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original throwable propagates as is.
        throw (T) thrown;
    }

    /**
     * Parser used by the builder; parsePartialFrom does not check initialization.
     */
    public static final class ItemListParser extends AbstractParser<ItemListMessage> {

        // Parses an ItemListMessage from the stream
        @Override
        public final ItemListMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            return new ItemListMessage(input, extensionRegistry);
        }
    }

    public static final class ItemListBuilder extends GeneratedMessageLite.Builder<ItemListMessage, ItemListBuilder> implements MessageLiteOrBuilder {

        /**
         * Bit 1 means items is a builder-owned ArrayList that may be appended to; when clear,
         * items may be shared with a message and must be copied before any append.
         */
        public int bitField0;
        public List<ItemMessage> items = Collections.emptyList();

        // Copy of this builder
        @Override
        public final ItemListBuilder clone() {
            // Copies by building a partial message and merging it into a fresh builder.
            ItemListBuilder builder = new ItemListBuilder();
            builder.mergeFromItemList(buildPartial());
            return builder;
        }

        @Override
        public final ItemListMessage getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        // No required fields, as for the message
        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public final MessageLite build() {
            ItemListMessage message = buildPartial();
            // isInitialized() returns true unless memoizedIsInitialized was set to 0.
            if(!message.isInitialized())throw new UninitializedMessageException(Collections.<String>emptyList());
            return message;
        }

        public final ItemListMessage buildPartial() {
            ItemListMessage result = new ItemListMessage(this);
            // The builder's list is frozen and shared with the message, and the bit is cleared, so
            // a later append copies the list instead of changing the built message.
            if ((bitField0 & 1) == 1) {
                items = Collections.unmodifiableList(items);
                bitField0 &= ~1;
            }
            result.items = items;
            return result;
        }

        public final void mergeFromItemList(ItemListMessage message) {
            // Merging the default instance does nothing, not even to unknown fields.
            if (message == DEFAULT_INSTANCE) return;
            // merge items
            if (!message.items.isEmpty()) {
                // An empty builder list simply shares the message's list and clears the bit,
                // avoiding a copy.
                if (items.isEmpty()) {
                    items = message.items;
                    bitField0 = bitField0 & ~1;
                } else {
                    // Example: after sharing [x, y], merging [z] copies into a new ArrayList [x,
                    // y], sets the bit, then appends z to get [x, y, z].
                    if ((bitField0 & 1) != 1) {
                        items = new ArrayList<>(items);
                        bitField0 |= 1;
                    }
                    items.addAll(message.items);
                }
            }
            // The builder's unknown fields are what a built message receives as its unknownFields.
            setUnknownFields(getUnknownFields().concat(message.unknownFields));
        }

        // Merges a message of this type
        @Override
        public final ItemListBuilder mergeFrom(ItemListMessage message) {
            mergeFromItemList(message);
            return this;
        }

        // Parses and merges from the stream
        @Override
        public final ItemListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // Parse errors propagate, but only after whatever was read has been merged.
            parsePartialFrom(input, extensionRegistryLite);
            return this;
        }

        public final void parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            ItemListMessage parsedMessage = null;
            try {
                parsedMessage = ItemListMessage.PARSER.parsePartialFrom(input, extensionRegistryLite);
            } catch (Throwable e) {
                // On a parse error the partial message comes from the exception, so the finally
                // block can still merge it.
                if (e instanceof InvalidProtocolBufferException) {
                    parsedMessage = (ItemListMessage) ((InvalidProtocolBufferException) e).getUnfinishedMessage();
                }
                throw e;
            } finally{
                if (parsedMessage != null) {
                    mergeFromItemList(parsedMessage);
                }
            }
        }
    }

    static {
        // Runs after both static fields exist, replacing the null list the no-argument constructor
        // left.
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

}
