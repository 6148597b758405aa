package o9;

/** kotlin.jvm.functions.Function1 under the shrunk name the code implements; f(p1) is invoke(p1). */
public interface l_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R f(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return f(p1);
    }
}
