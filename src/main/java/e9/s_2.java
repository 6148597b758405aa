package e9;

import java.util.AbstractList;
import java.util.RandomAccess;

/** kotlin.collections.EmptyList under the shrunk name the code reads: e is the empty list. */
@SuppressWarnings("rawtypes")
public final class s_2 extends AbstractList implements RandomAccess {
    public static final s_2 e = new s_2();

    private s_2() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
