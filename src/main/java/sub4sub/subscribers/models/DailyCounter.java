/*
 * Holds a per-day tally: the constructor stamps today's date from ElapsedClock as an MM/dd/yyyy
 * string and starts the count at zero, and public fields plus accessors let callers read or
 * replace both.
 */
package sub4sub.subscribers.models;

import java.text.SimpleDateFormat;
import java.util.Date;

import sub4sub.subscribers.Util1.ElapsedClock;

public final class DailyCounter {
    public String today;
    public long count;

    public DailyCounter() {
        Date date = ElapsedClock.instance.getDate();
        // Month comes first and numbers are zero-padded, in the device's default time zone, so two
        // stamps compare equal as strings only within the same calendar day.
        this.today = new SimpleDateFormat("MM/dd/yyyy").format(date);
        this.count = 0;
    }

    public long getCount() {
        return count;
    }

    public String getToday() {
        return today;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setToday(String today) {
        this.today = today;
    }
}
