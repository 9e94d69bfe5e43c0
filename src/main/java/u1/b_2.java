package u1;

/** Which analytics callback an event is for (tag a). */
public class b_2 {
    public final int a;

    public b_2(int tag) {
        a = tag;
    }
}
