package net.jalvatec;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the oldest version: today's Gregorian date ("yyyy-MM-dd"), today's Jalali (Persian
 * calendar) date (month from 0) and the year, month and day lists of the archive date pickers, and the stored
 * date-time of a download schedule ("yyyy-MM-dd HH:mm:ss").
 */
public class UtilsDate {
    public static final String dateSeperator = "-";

    public static class YearMonthDay {
        private final int year;
        private final int month;
        private final int day;

        public YearMonthDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "%04d%s%02d%s%02d", year, dateSeperator, month, dateSeperator, day);
        }
    }

    public static class DateTime {
        private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
        private final Date date;

        public DateTime(Date date) {
            this.date = date;
        }

        public static DateTime Now() {
            return new DateTime(new Date());
        }

        /** The date-time written by toString; now when the text does not parse. */
        public static DateTime getDateTime(String text) {
            try {
                return new DateTime(new SimpleDateFormat(FORMAT, Locale.US).parse(text));
            } catch (ParseException | NullPointerException e) {
                return Now();
            }
        }

        @Override
        public String toString() {
            return new SimpleDateFormat(FORMAT, Locale.US).format(date);
        }
    }

    public static YearMonthDay getCurrentGregorianDate() {
        Calendar c = Calendar.getInstance();
        return new YearMonthDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** Today's Jalali date with its month from 0, as the archive's date spinners select it (its day from 1). */
    public static YearMonthDay getCurrentJalaliDate() {
        YearMonthDay g = getCurrentGregorianDate(), j = toJalali(g.getYear(), g.getMonth(), g.getDay());
        return new YearMonthDay(j.getYear(), j.getMonth() - 1, j.getDay());
    }

    /** Gregorian to Jalali, by calendar.DateParser. */
    public static YearMonthDay toJalali(int gy, int gm, int gd) {
        int[] jalali = calendar.DateParser.INSTANCE.toPersianDate(gy, gm, gd);
        return new YearMonthDay(jalali[0], jalali[1], jalali[2]);
    }

    /** count years, from the given one back. */
    public static String[] getYearList(int year, int count) {
        String[] years = new String[count];
        for (int i = 0; i < count; i++) years[i] = String.valueOf(year - i);
        return years;
    }

    public static String[] getMonthList() {
        return numbers(12);
    }

    public static String[] getDayList() {
        return numbers(31);
    }

    private static String[] numbers(int last) {
        String[] list = new String[last];
        for (int i = 0; i < last; i++) list[i] = String.format(Locale.US, "%02d", i + 1);
        return list;
    }
}
