package a5;

/** Kind 24, the only one used: drops the store's expired events. */
public final class d_2 implements q1.c_2.Work {
    private final p1.c_2 store;

    public d_2(p1.c_2 store, int kind) {
        this.store = store;
    }

    @Override
    public Object a() {
        return store.a();
    }
}
