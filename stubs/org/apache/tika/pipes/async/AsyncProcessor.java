// Stand-in for Apache Tika's AsyncProcessor: only its total-count task body is used.
package org.apache.tika.pipes.async;

import org.apache.tika.pipes.pipesiterator.TotalCounter;

public class AsyncProcessor {
    /** The body of the processor's counting task: starts counter's total count. */
    public static void a(AsyncProcessor processor, TotalCounter counter) {
        counter.startTotalCount();
    }
}
