package Z2;

import java.util.AbstractList;

/** An immutable list over the first size slots of an array (an RTSP message's lines, among others). */
public class ImmutableArrayList<E> extends AbstractList<E> {
    private final int size;
    private final Object[] elements;

    /** Takes the array as is: the caller must not change it afterwards. */
    public ImmutableArrayList(int size, Object[] elements) {
        if (size < 0 || size > elements.length) {
            throw new IllegalArgumentException("size " + size);
        }
        this.size = size;
        this.elements = elements;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return (E) elements[index];
    }

    @Override
    public int size() {
        return size;
    }
}
