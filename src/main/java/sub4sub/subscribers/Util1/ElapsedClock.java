package sub4sub.subscribers.Util1;

import android.os.SystemClock;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ElapsedClock {
    public static final ElapsedClock instance = new ElapsedClock();
    public Date date = null;
    public long lastElapsedTime;

    // Advances the stored date by the realtime elapsed since the previous call
    public final Date getDate() {
        Date date = this.date;
        if (date == null) {
            // Until BackgroundTask has stored the start time, returns the current wall time
            // without storing it.
            date = Calendar.getInstance(Locale.ENGLISH).getTime();
        } else {
            long time = date.getTime();
            date.setTime((SystemClock.elapsedRealtime() - this.lastElapsedTime) + time);
            this.lastElapsedTime = SystemClock.elapsedRealtime();
        }
        return date;
    }
}
