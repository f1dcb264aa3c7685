/*
 * Stores a paired snapshot in the shared ElapsedClock.instance: the elapsed-realtime mark and the
 * current date. They are read back to back, so both describe nearly the same moment and later
 * readings can add elapsed time to that date.
 */
package sub4sub.subscribers.Util1;

import android.os.SystemClock;

import java.util.Calendar;
import java.util.Locale;

/**
 * Takes the time once at start and stores it in ElapsedClock with the elapsed-realtime mark, so that
 * later getDate() calls advance it by elapsed real time. The device clock is the source.
 */
public final class BackgroundTask implements Runnable {
    @Override
    public final void run() {
        ElapsedClock clock = ElapsedClock.instance;
        clock.lastElapsedTime = SystemClock.elapsedRealtime();
        clock.date = Calendar.getInstance(Locale.ENGLISH).getTime();
    }
}
