// Stand-in for the Firebase transport runtime's SQLiteEventStore, only for its nested Function
// callback: the real interface is package-private, so code outside the library cannot implement it.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class SQLiteEventStore {
    private SQLiteEventStore() {
    }

    /** A step run against the event store's database, giving a result. */
    public interface Function<T, U> {
        U apply(T input);
    }
}
