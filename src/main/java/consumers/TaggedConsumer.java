package consumers;

import android.view.Surface;
import java.util.function.Consumer;

/** A consumer whose tag picks what it does with target. Tag 2: a surface request is done, release its surface. */
public class TaggedConsumer implements Consumer<Object> {
    public final Object target;
    public final int tag;

    public TaggedConsumer(Object target, int tag) {
        this.target = target;
        this.tag = tag;
    }

    @Override
    public void accept(Object result) {
        if (tag == 2) {
            ((Surface) target).release();
        }
    }
}
