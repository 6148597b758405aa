package app.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

/** Builds, writes and parses a list message over protobuf's wire format. */
public class ItemListMessageTest {
    private static byte[] write(ItemListMessage message) throws IOException {
        db.c_2.b_2 out = new db.c_2.b_2();
        db.e_2 output = db.e_2.j(out, 16);
        message.f(output);
        output.i();
        return out.e().d.toByteArray();
    }

    private static ItemListMessage parse(byte[] bytes) {
        return (ItemListMessage) ItemListMessage.PARSER.a(new db.d(CodedInputStream.newInstance(bytes)),
                new db.f_2(ExtensionRegistryLite.getEmptyRegistry()));
    }

    @Test
    public void buildWriteParseRoundTrip() throws IOException {
        // an item with field 1 = varint 150, and one with field 2 = "hi"
        ItemMessage first = new ItemMessage(new db.c_2(ByteString.copyFrom(new byte[] {8, (byte) 0x96, 1})));
        ItemMessage second = new ItemMessage(new db.c_2(ByteString.copyFrom(new byte[] {18, 2, 'h', 'i'})));
        ItemListMessage.ItemListBuilder builder = new ItemListMessage.ItemListBuilder();
        ItemListMessage.ItemListBuilder one = new ItemListMessage.ItemListBuilder();
        one.items = Arrays.asList(first);
        ItemListMessage.ItemListBuilder two = new ItemListMessage.ItemListBuilder();
        two.items = Arrays.asList(second);
        builder.i(one.buildPartial());
        builder.i(two.buildPartial());
        ItemListMessage message = (ItemListMessage) builder.build();

        byte[] bytes = write(message);
        assertEquals(message.d(), bytes.length);
        assertEquals("0a03089601" + "0a04120268" + "69", hex(bytes));

        ItemListMessage parsed = parse(bytes);
        assertEquals(2, parsed.items.size());
        assertEquals(first.unknownFields.d, parsed.items.get(0).unknownFields.d);
        assertEquals(second.unknownFields.d, parsed.items.get(1).unknownFields.d);
        assertTrue(parsed.a());
    }

    @Test
    public void unknownTopLevelFieldsSurviveParseAndWrite() throws IOException {
        byte[] bytes = {0x0a, 0x00, 0x10, 0x07};
        ItemListMessage parsed = parse(bytes);
        assertEquals(1, parsed.items.size());
        assertEquals(2, parsed.unknownFields.size());
        assertEquals("0a001007", hex(write(parsed)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
