package sub4sub.subscribers;

/**
 * Used where a database write's outcome, error or not, needs no handling.
 */
public final class NoOpCompletionListener implements com.google.firebase.database.h.a {

    /**
     * Ignores the result of the database update.
     */
    @Override
    public final void a(com.google.firebase.database.c databaseError, com.google.firebase.database.h databaseReference) {
    }
}
