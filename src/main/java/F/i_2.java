package F;

import core.ApiRegistrar;

/** The Pigeon registrar of {@link ApiRegistrar}, under the names the JavaScriptChannel API uses. */
public class i_2 extends ApiRegistrar {
    public final Object b;
    public final Object c;

    public i_2(e4.f_2 messenger, o4.c_2 instanceManager) {
        super(messenger, instanceManager);
        b = messenger;
        c = instanceManager;
    }

    public e4.l_2 c() {
        return new e4.l_2((o4.c_2) c);
    }
}
