package o9;

/** kotlin.jvm.functions.Function2 under the shrunk name the code implements; h(p1, p2) is invoke. */
public interface p<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R h(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return h(p1, p2);
    }
}
