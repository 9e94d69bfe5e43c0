package binding;

/** Receives the object that owns it. */
public interface ValueSetter {
    void setOwner(Object owner);
}
