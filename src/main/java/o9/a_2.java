package o9;

/** kotlin.jvm.functions.Function0 under the shrunk name the code implements; b() is invoke(). */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
    R b();

    @Override
    default R invoke() {
        return b();
    }
}
