// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.DatePicker), which Maven Central does not
// serve: a year-month-day dialog limited to a range. Months count from 1; the listener gets the
// year as four digits and month and day as two, e.g. "2020", "03", "07".
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends ConfirmPicker {

    private final Calendar rangeStart = Calendar.getInstance();
    private final Calendar rangeEnd = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private OnYearMonthDayPickListener listener;
    private android.widget.DatePicker wheel;

    public DatePicker(Activity activity) {
        super(activity);
        rangeStart.set(2010, Calendar.JANUARY, 1);
    }

    public void setRangeStart(int year, int month, int day) {
        rangeStart.set(year, month - 1, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd.set(year, month - 1, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        selected.set(year, month - 1, day);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeContentView() {
        wheel = new android.widget.DatePicker(activity);
        wheel.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH), null);
        wheel.setMinDate(rangeStart.getTimeInMillis());
        wheel.setMaxDate(rangeEnd.getTimeInMillis());
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDatePicked(String.valueOf(wheel.getYear()),
                    String.format(Locale.US, "%02d", wheel.getMonth() + 1),
                    String.format(Locale.US, "%02d", wheel.getDayOfMonth()));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
