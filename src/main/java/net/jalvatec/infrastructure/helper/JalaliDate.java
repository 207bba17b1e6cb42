package net.jalvatec.infrastructure.helper;

import java.util.Locale;

import net.jalvatec.UtilsDate;

/** A date of the Persian (Jalali) calendar, made from a Gregorian date. */
public class JalaliDate {
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private int year;
    private int month;
    private int day;

    /** The Jalali date of the given Gregorian year, month (1-12) and day. */
    public JalaliDate(int gregorianYear, int gregorianMonth, int gregorianDay) {
        UtilsDate.YearMonthDay date = UtilsDate.toJalali(gregorianYear, gregorianMonth, gregorianDay);
        setDate(date.getYear(), date.getMonth(), date.getDay());
    }

    /** Sets the Jalali year, month (1-12) and day. */
    public void setDate(int year, int month, int day) {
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

    /** "yyyy-MM-dd" of the Jalali date, as the archive requests name a date. */
    public String toDateString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** The date as a reader sees it: day, month name and year, in Persian digits. */
    public String format() {
        return ContentHelper.localizeDigits(day + " " + MONTHS[month - 1] + " " + year);
    }
}
