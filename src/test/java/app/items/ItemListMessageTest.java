/*
 * Checks that an item list message built by merging two partial builders writes the expected
 * protobuf wire bytes and reads back into the same items. It also checks that an unrecognised
 * top-level field is written out again after a parse. The write and parse helpers wrap the message
 * in CodedOutputStream and CodedInputStream, and hex turns bytes into text for exact comparison.
 */
package app.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

/** Builds, writes and parses a list message over protobuf's wire format. */
public class ItemListMessageTest {
    private static byte[] write(ItemListMessage message) throws IOException {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(out, 16);
        message.writeTo(output);
        // CodedOutputStream keeps bytes in its 16-byte buffer, so without this flush the array
        // taken from out could be short or empty.
        output.flush();
        return out.toByteString().toByteArray();
    }

    private static ItemListMessage parse(byte[] bytes) {
        // parsePartialFrom skips the required-field check, and the empty registry recognises no
        // extensions.
        return ItemListMessage.PARSER.parsePartialFrom(CodedInputStream.newInstance(bytes),
                ExtensionRegistryLite.getEmptyRegistry());
    }

    @Test
    public void buildWriteParseRoundTrip() throws IOException {
        // an item with field 1 = varint 150, and one with field 2 = "hi"
        ItemMessage first = new ItemMessage(ByteString.copyFrom(new byte[] {8, (byte) 0x96, 1}));
        // 18 (0x12) is field 2 with the length-delimited wire type, followed by length 2 and the
        // bytes of "hi".
        ItemMessage second = new ItemMessage(ByteString.copyFrom(new byte[] {18, 2, 'h', 'i'}));
        ItemListMessage.ItemListBuilder builder = new ItemListMessage.ItemListBuilder();
        ItemListMessage.ItemListBuilder one = new ItemListMessage.ItemListBuilder();
        one.items = Arrays.asList(first);
        ItemListMessage.ItemListBuilder two = new ItemListMessage.ItemListBuilder();
        two.items = Arrays.asList(second);
        // Each merge appends the partial's items, so the built message holds first, then second.
        builder.mergeFrom(one.buildPartial());
        builder.mergeFrom(two.buildPartial());
        ItemListMessage message = (ItemListMessage) builder.build();

        byte[] bytes = write(message);
        assertEquals(message.getSerializedSize(), bytes.length);
        // Each item goes out as field 1, length-delimited: 0a, then its length (3, then 4), then
        // the item's own bytes 089601 or 12026869.
        assertEquals("0a03089601" + "0a04120268" + "69", hex(bytes));

        ItemListMessage parsed = parse(bytes);
        assertEquals(2, parsed.items.size());
        assertEquals(first.unknownFields, parsed.items.get(0).unknownFields);
        assertEquals(second.unknownFields, parsed.items.get(1).unknownFields);
        assertTrue(parsed.isInitialized());
    }

    @Test
    public void unknownTopLevelFieldsSurviveParseAndWrite() throws IOException {
        // 0a 00 is field 1 with length zero, so one empty item; 10 07 is field 2 as varint 7,
        // which the list message does not know.
        byte[] bytes = {0x0a, 0x00, 0x10, 0x07};
        ItemListMessage parsed = parse(bytes);
        assertEquals(1, parsed.items.size());
        // The expected 2 equals the byte count of the unknown field, tag 10 plus value 07.
        assertEquals(2, parsed.unknownFields.size());
        // The kept unknown bytes are written after the items, which reproduces the input exactly.
        assertEquals("0a001007", hex(write(parsed)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a Byte prints its unsigned two-digit value, so 0x96 shows as 96 and not as a
            // sign-extended int.
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
