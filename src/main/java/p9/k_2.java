package p9;

/** kotlin.jvm.internal.Lambda under the shrunk name the code extends. */
public abstract class k_2<R> extends kotlin.jvm.internal.Lambda<R> {
    public k_2(int arity) {
        super(arity);
    }
}
