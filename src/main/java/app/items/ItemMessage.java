package app.items;

import java.io.IOException;

/**
 * One element of ItemListMessage. Its fields are not named anywhere in the app, so it keeps every
 * field it reads as unknown fields and writes them back unchanged.
 */
public final class ItemMessage implements db.p {

    public static final db.b_2 PARSER = new db.b_2() {
        @Override
        public Object a(db.d input, db.f_2 extensionRegistry) {
            return new ItemMessage(input);
        }
    };

    public final db.c_2 unknownFields;

    public ItemMessage(db.c_2 unknownFields) {
        this.unknownFields = unknownFields;
    }

    private ItemMessage(db.d input) {
        db.c_2.b_2 unknownFieldsBuilder = new db.c_2.b_2();
        db.e_2 unknownFieldsOutput = db.e_2.j(unknownFieldsBuilder, 1);
        try {
            int tag = input.n();
            while (tag != 0 && input.q(tag, unknownFieldsOutput)) {
                tag = input.n();
            }
            unknownFieldsOutput.i();
        } catch (IOException e) {
            throw ItemMessage.<RuntimeException>sneakyThrow(e);
        }
        this.unknownFields = unknownFieldsBuilder.e();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void f(db.e_2 output) {
        output.r(unknownFields);
    }

    @Override
    public int d() {
        return unknownFields.size();
    }
}
