package app.ads;

public final class UnitAction extends p9.k_2 implements o9.a_2 {
    public static final UnitAction INSTANCE = new UnitAction();

    public UnitAction() {
        super(0);
    }

    @Override
    public final Object b() {
        // Takes no argument, has no other effect, and returns d9.k_2.a.
        return d9.k_2.a;
    }
}
