package ui.addfiles;

/**
 * Single shared instance; b() always returns d9.k_2.a.
 */
public final class UnitProvider extends p9.k_2 implements o9.a_2 {
    public static final UnitProvider INSTANCE = new UnitProvider();

    public UnitProvider() {
        super(0);
    }

    @Override
    public final Object b() {
        return d9.k_2.a;
    }
}
