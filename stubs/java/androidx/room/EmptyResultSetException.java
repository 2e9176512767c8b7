// Stand-in for androidx.room.EmptyResultSetException (room-rxjava2, not on Maven Central): a query for one row found none.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
