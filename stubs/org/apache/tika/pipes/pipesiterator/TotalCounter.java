// Stand-in for Apache Tika's TotalCounter: a source that can count its documents.
package org.apache.tika.pipes.pipesiterator;

public interface TotalCounter {
    /** Starts counting the documents. */
    void startTotalCount();
}
