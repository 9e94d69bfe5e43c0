package t2;

/** An int value a, written and read under lock d. */
public class o_2 {
    public final Object d = new Object();
    public int a;
}
