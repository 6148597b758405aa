package app.items;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a repeated list of ItemMessage plus unknown fields. A parsed message keeps its items list
 * unmodifiable.
 */
public final class ItemListMessage extends db.h_2 implements db.q_2 {

    public static final ItemListParser PARSER = new ItemListParser();
    public static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();

    public List<ItemMessage> items;
    public db.c_2 unknownFields;

    /**
     * Leaves items null. The static block at the end fills it for DEFAULT_INSTANCE.
     */
    public ItemListMessage(){
        unknownFields = db.c_2.e;
    }

    /**
     * items stays null here; buildPartial assigns it right after construction.
     */
    public ItemListMessage(db.h_2.a_2 builder){
        super(0);
        unknownFields = builder.e;
    }

    /**
     * Reads until tag 0 or until input.q returns false. On any error, the thrown exception carries
     * this partly built message.
     */
    public ItemListMessage(db.d input, db.f_2 extensionRegistryLite) {
        try {
            items = Collections.emptyList();
            boolean done = false;
            int mutableBitField0 = 0;
            db.c_2.b_2 unknownFieldsBuilder = new db.c_2.b_2();
            db.e_2 unknownFieldsOutput = db.e_2.j(unknownFieldsBuilder, 1);
            while(!done){
                try {
                    try {
                        int tag = input.n();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 = (field 1 << 3) | wire type 2, so each occurrence appends
                            // one item.
                            case 10:
                                // emptyList cannot be added to, so the first item swaps in a
                                // private ArrayList. Bit 1 records that swap.
                                if((mutableBitField0 & 1) != 1){
                                    items = new ArrayList<>();
                                    mutableBitField0 |= 1;
                                }
                                items.add((ItemMessage) input.g(ItemMessage.PARSER, extensionRegistryLite));
                                break;
                            default:
                                if (!input.q(tag, unknownFieldsOutput)) {
                                    done = true;
                                }
                        }
                    } catch(db.j_2 exception) {
                        // Attaches the partial message so parsePartialFrom can merge what was read
                        // before the failure.
                        exception.e = this;
                        throw exception;
                    } catch(IOException exception) {
                        db.j_2 invalidProtocolBuffer = new db.j_2(exception.getMessage());
                        invalidProtocolBuffer.e = this;
                        throw invalidProtocolBuffer;
                    }
                } catch (Throwable thrown) {
                    if((mutableBitField0 & 1) == 1) {
                        items = Collections.unmodifiableList(items);
                    }

                    try {
                        unknownFieldsOutput.i();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = unknownFieldsBuilder.e();
                    }
                    throw thrown;
                }
            }
            // The list stays emptyList when no item was read.
            if((mutableBitField0 & 1) == 1) {
                items = Collections.unmodifiableList(items);
            }

            try {
                unknownFieldsOutput.i();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsBuilder.e();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // A new empty builder
    @Override
    public final db.p.a_2 e() {
        return new ItemListBuilder();
    }

    // A new builder holding this message's contents
    @Override
    public final db.p.a_2 c() {
        ItemListBuilder builder = new ItemListBuilder();
        builder.mergeFromItemList(this);
        return builder;
    }

    // Whether the message is initialized; it has no required fields
    @Override
    public final boolean a() {
        // -1 means not yet checked, 1 true, 0 false. With no required fields, the first check
        // always stores 1.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        memoizedIsInitialized = 1;
        return true;
    }

    // Writes the items as field 1, then the unknown fields
    @Override
    public final void f(db.e_2 output) {
        // Fills the size cache before writing; the returned value is not used here.
        d();
        for (int i = 0; i < items.size(); i++) {
            output.o(1, items.get(i));
        }
        output.r(unknownFields);
    }

    // Serialized size, cached after the first call
    @Override
    public final int d() {
        int size = memoizedSerializedSize;
        // -1 means not computed. The cache is never reset, so changing items after the first call
        // leaves a stale size.
        if (size != -1) return size;
        int dataSize = 0;
        for (int i = 0; i < items.size(); i++) {
            dataSize += db.e_2.d(1, items.get(i));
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
        // T is erased, so the cast is unchecked and the original throwable leaves as is. This
        // never returns normally.
        throw (T) thrown;
    }

    public static final class ItemListParser extends db.b_2 {

        // Parses an ItemListMessage from the stream
        @Override
        public final Object a(db.d input, db.f_2 extensionRegistry) {
            return new ItemListMessage(input, extensionRegistry);
        }
    }

    public static final class ItemListBuilder extends db.h_2.a_2 implements db.q_2 {

        /**
         * Bit 1 set means items is this builder's own ArrayList. Clear means the list may be
         * shared and must be copied before adding.
         */
        public int bitField0;
        public List<ItemMessage> items = Collections.emptyList();

        // Copy of this builder
        @Override
        public final db.h_2.a_2 h_4() {
            ItemListBuilder builder = new ItemListBuilder();
            builder.mergeFromItemList(buildPartial());
            return builder;
        }

        @Override
        public final Object clone() {
            ItemListBuilder builder = new ItemListBuilder();
            builder.mergeFromItemList(buildPartial());
            return builder;
        }

        @Override
        public final db.p build() {
            ItemListMessage message = buildPartial();
            // a() returns true unless memoizedIsInitialized was set to 0.
            if(!message.a())throw new d9.j_2();
            return message;
        }

        public final ItemListMessage buildPartial() {
            ItemListMessage result = new ItemListMessage(this);
            // Sealing and clearing bit 1 makes a later merge copy the list instead of changing the
            // built message's items.
            if ((bitField0 & 1) == 1) {
                items = Collections.unmodifiableList(items);
                bitField0 &= ~1;
            }
            result.items = items;
            return result;
        }

        public final void mergeFromItemList(ItemListMessage message) {
            // Merging DEFAULT_INSTANCE changes nothing, not even unknown fields.
            if (message == DEFAULT_INSTANCE) return;
            // merge items
            if (!message.items.isEmpty()) {
                // An empty builder shares the message's list without copying it. Clearing bit 1
                // forces a copy before the next add.
                if (items.isEmpty()) {
                    items = message.items;
                    bitField0 = bitField0 & ~1;
                } else {
                    if ((bitField0 & 1) != 1) {
                        items = new ArrayList<>(items);
                        bitField0 |= 1;
                    }
                    items.addAll(message.items);
                }
            }
            // builder.e is what a built message receives as its unknownFields.
            e = e.c(message.unknownFields);
        }

        // Merges a message of this type
        @Override
        public final db.h_2.a_2 i(db.h_2 message) {
            mergeFromItemList((ItemListMessage) message);
            return this;
        }

        // Parses and merges from the stream
        @Override
        public final db.p.a_2 G(db.d input, db.f_2 extensionRegistryLite) throws db.j_2 {
            parsePartialFrom(input, extensionRegistryLite);
            return this;
        }

        // Parses and merges from the stream
        @Override
        public final db.a_2.a_3 g_4(db.d input, db.f_2 extensionRegistryLite) throws db.j_2 {
            parsePartialFrom(input, extensionRegistryLite);
            return this;
        }

        public final void parsePartialFrom(db.d input, db.f_2 extensionRegistryLite) throws db.j_2 {
            // After a parse error, the partial message from the exception is still merged, then
            // the error is rethrown. Other throwables merge nothing.
            ItemListMessage parsedMessage = null;
            try {
                parsedMessage = (ItemListMessage) ItemListMessage.PARSER.a(input, extensionRegistryLite);
            } catch (Throwable e) {
                if (e instanceof db.j_2) {
                    parsedMessage = (ItemListMessage) ((db.j_2) e).e;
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
        // Runs after DEFAULT_INSTANCE is created above and replaces the null that the no-arg
        // constructor leaves.
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

}
