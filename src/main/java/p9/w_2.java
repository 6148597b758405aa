package p9;

/** kotlin.jvm.internal.Ref.ObjectRef under the shrunk name the code uses; e is its element. */
public final class w_2<T> {
    public T e;
}
