/*
 * Date and calendar helpers. The file holds shared SimpleDateFormat patterns, interval constants
 * in seconds, and extension functions on Date and Calendar that compare, shift, truncate and
 * measure dates. Comparisons turn each Date into a Calendar in the device's default zone and
 * locale through toCalendar, then match fields such as year, month and day. Shifts by days, hours,
 * minutes or seconds work on whole seconds from timeInSeconds and the TimeInterval constants.
 * truncate, toStartOfWeek and the change functions set Calendar fields instead. Differences come
 * from timeIntervalSince, divided by the same constants.
 */
package com.example.tormelio.dispensadodecomida.utils.extensions

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val dateFormat1 = "dd ' de ' MMMM ' de ' yyyy"  // 09 de Marzo de 2021
const val dateFormat2 = "EEEE, d ' de ' MMMM ' de ' yyyy"  // Martes, 30 de Marzo de 2021

/**
 * Only sets Spanish names for months and days. Formatting and parsing still use the device's
 * default zone, except in F7, which is UTC.
 */
val LOCALE_PERU get() = Locale("es", "PE")
/**
 * Each formatter is a getter, so every read builds a new SimpleDateFormat and callers never share
 * one instance, which matters because SimpleDateFormat is not thread-safe.
 */
val F1 get() = SimpleDateFormat("dd/MM/yyyy", LOCALE_PERU)
val F2 get() = SimpleDateFormat("yyyy-MM-dd", LOCALE_PERU)
val F3 get() = SimpleDateFormat("dd/MM/yyyy HH:mm", LOCALE_PERU)
val F4 get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LOCALE_PERU)
/**
 * HH is the hour from 00 to 23. Locale.ENGLISH keeps day and month names in English on any device.
 */
val F5 get() = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
val F6 get() = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", LOCALE_PERU)
val F7 get() = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", LOCALE_PERU).apply { timeZone = TimeZone.getTimeZone("UTC") } // the 'Z' marks UTC
val F8 get() = SimpleDateFormat("EEEE d 'de' MMMM", LOCALE_PERU) // Viernes 23 de julio
val F9 get() = SimpleDateFormat("EEEE d", LOCALE_PERU) // Viernes 23
val F10 get() = SimpleDateFormat("HH:mm", LOCALE_PERU)
val F11 get() = SimpleDateFormat("h a", LOCALE_PERU)
val F12 get() = SimpleDateFormat("h:mm a", LOCALE_PERU)
val F13 get() = SimpleDateFormat("EEEE dd MMMM", LOCALE_PERU) // Viernes 23 julio
val F14 get() = SimpleDateFormat("EEEE d 'de' MMMM,yyyy", LOCALE_PERU) // Lunes 9 de Octubre,2017
val F15 get() = SimpleDateFormat("d 'de' MMMM", LOCALE_PERU) // 23 de julio
val F16 get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", LOCALE_PERU) // 2021-04-15 12:45:54.162
val TIME_ZONE get() = "America/Lima"
val TimeIntervalYear get() = 31556926L // 365.2422 days
/**
 * The chain gives seconds: hour 3,600, day 86,400, week 604,800.
 */
val TimeIntervalWeek get() = 7 * TimeIntervalDay
val TimeIntervalDay get() = 24 * TimeIntervalHour
val TimeIntervalHour get() = 60 * TimeIntervalMinute
val TimeIntervalMinute get() = 60L

fun now(): Date = Date()
/**
 * Midnight of the current day in the default zone, through truncate.
 */
fun today(): Date = Date().truncate()

val Calendar.year: Int get() = get(Calendar.YEAR)
val Calendar.month: Int get() = get(Calendar.MONTH) // 0 - 11
val Calendar.weekOfYear: Int get() = get(Calendar.WEEK_OF_YEAR)
val Calendar.dayOfYear: Int get() = get(Calendar.DAY_OF_YEAR) // 1 - 366
val Calendar.dayOfMonth: Int get() = get(Calendar.DAY_OF_MONTH) // 1 - 31
val Calendar.dayOfWeek: Int get() = get(Calendar.DAY_OF_WEEK) // 1 - 7
/**
 * This is the 12-hour value, 0 to 11; hourOfDay gives 0 to 23.
 */
val Calendar.hour: Int get() = get(Calendar.HOUR)
val Calendar.hourOfDay: Int get() = get(Calendar.HOUR_OF_DAY)
val Calendar.minute: Int get() = get(Calendar.MINUTE)
val Calendar.second: Int get() = get(Calendar.SECOND)
/**
 * Actual length of this calendar's month, for example 29 for February of a leap year.
 */
val Calendar.lastDayOfMonth: Int get() = getActualMaximum(Calendar.DATE)

/**
 * Integer division drops the milliseconds.
 */
val Date.timeInSeconds get() = this.time / 1000

/**
 * locale is a language code only; with null the Spanish names are used, and the zone is the device
 * default.
 */
fun Date.string(format: String, locale: String? = null): String? {
    // format = "dd MMMM yyyy HH:mm:ss z", locale = "es", if null "es"
    return SimpleDateFormat(format, if (locale != null) Locale(locale) else Locale("es")).format(this)
}

fun String.toDate(format: String, locale: String? = null): Date? {
    // format = "dd MMMM yyyy HH:mm:ss z", locale = "es", if null "es"
    val formatter = SimpleDateFormat(format, if (locale != null) Locale(locale) else Locale("es"))
    // DateFormat.parse reads from the start of the text and can stop before its end, so trailing
    // characters do not cause failure; text that cannot be parsed is logged and gives null instead
    // of throwing.
    return try {
        formatter.parse(this)
    } catch (error: Exception) {
        error.printStackTrace()
        null
    }
}

/**
 * Each call makes a new Calendar in the default zone and locale, so callers may set its fields
 * without changing the Date.
 */
fun Date.toCalendar(): Calendar {
    val cal = Calendar.getInstance()
    cal.time = this
    return cal
}

/**
 * Compares calendar fields, not elapsed time: 23:59 and 00:01 of the next day are 2 minutes apart
 * but give false.
 */
infix fun Date.isSameDayAsDate(date: Date): Boolean {
    val cal1 = this.toCalendar()
    val cal2 = date.toCalendar()
    return cal1.year == cal2.year && cal1.month == cal2.month && cal1.dayOfMonth == cal2.dayOfMonth
}

/**
 * Each compares with now() shifted by a fixed 86,400 seconds.
 */
fun Date.isToday(): Boolean = this.isSameDayAsDate(now()) // HOY
fun Date.isTomorrow(): Boolean = this.isSameDayAsDate(now().dateByAddingDays(1)) // FUTURO, MAÑANA
fun Date.isYesterday(): Boolean = this.isSameDayAsDate(now().dateBySubtractingDays(1)) // PASADO, AYER

/**
 * Week numbers come from the default locale's Calendar, so where a week starts depends on the
 * device.
 */
infix fun Date.isSameWeekAsDate(date: Date): Boolean {
    val cal1 = toCalendar()
    val cal2 = date.toCalendar()
    // WEEK_OF_YEAR numbers repeat every year, so a match also needs the gap, either way, to be
    // under 604,800 seconds.
    if (cal1.weekOfYear != cal2.weekOfYear) return false
    if (Math.abs(timeIntervalSince(date)) < TimeIntervalWeek) return true
    return false
}

fun Date.isThisWeek(): Boolean = isSameWeekAsDate(Date())
fun Date.isNextWeek(): Boolean = isSameWeekAsDate(now().dateByAddingDays(7))
fun Date.isLastWeek(): Boolean = isSameWeekAsDate(now().dateBySubtractingDays(7))

infix fun Date.isSameMonthAsDate(date: Date): Boolean {
    val cal1 = this.toCalendar()
    val cal2 = date.toCalendar()
    return cal1.month == cal2.month && cal1.year == cal2.year
}

fun Date.isThisMonth(): Boolean = isSameMonthAsDate(now())

infix fun Date.isSameYearAsDate(date: Date): Boolean {
    val cal1 = this.toCalendar()
    val cal2 = date.toCalendar()
    return cal1.year == cal2.year
}

fun Date.isThisYear(): Boolean = isSameYearAsDate(now())

/**
 * Date.compareTo returns only -1, 0 or 1, so equal instants are neither earlier nor later.
 */
infix fun Date.isEarlierThanDate(date: Date): Boolean = this.compareTo(date) == -1 // Antes - Pasado
infix fun Date.isLaterThanDate(date: Date): Boolean = this.compareTo(date) == 1 // Después - Futuro

/**
 * With including, any moment on the start or end day counts, even before dateStart's time;
 * otherwise both bounds are exclusive instants.
 */
fun Date.isBetweenDates(dateStart: Date, dateEnd: Date, including: Boolean = false): Boolean {
    if (including && this.isSameDayAsDate(dateStart)) return true
    if (including && this.isSameDayAsDate(dateEnd)) return true
    return this.isLaterThanDate(dateStart) && this.isEarlierThanDate(dateEnd)
}

/**
 * Unlike isBetweenDates, a date on the start or end day returns including at once, so with false
 * the whole boundary days are excluded: for 10 to 12 July, 10 July at 18:00 gives false.
 */
fun Date.isBetweenDays(dateStart: Date, dateEnd: Date, including: Boolean = false): Boolean {
    if (this isSameDayAsDate dateStart) return including
    if (this isSameDayAsDate dateEnd) return including
    return this isLaterThanDate dateStart && this isEarlierThanDate dateEnd
}

fun Date.isInPast(): Boolean = this isEarlierThanDate now()
fun Date.isInFuture(): Boolean = this isLaterThanDate now()

/**
 * Clears the time fields in the default zone, giving that day's 00:00:00.000.
 */
fun Date.truncate(): Date { // truncar fecha
    val calendar = toCalendar().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return calendar.time
}

/**
 * Adds a fixed 86,400 seconds per day rather than calendar days, and works from timeInSeconds, so
 * milliseconds are dropped: 10:00:00.750 plus 1 day gives 10:00:00.000, 86,400 seconds later.
 */
fun Date.dateByAddingDays(days: Int): Date {
    return (timeInSeconds + (TimeIntervalDay * days)).let {
        Date(it * 1000)
    }
}

fun Date.dateBySubtractingDays(days: Int): Date = this.dateByAddingDays(-days)

fun Date.dateByAddingHours(hours: Int): Date {
    return (timeInSeconds + (TimeIntervalHour * hours)).let {
        Date(it * 1000)
    }
}

fun Date.dateBySubtractingHours(hours: Int): Date = this.dateByAddingHours(-hours)

fun Date.dateByAddingMinutes(minutes: Int): Date {
    return (timeInSeconds + (TimeIntervalMinute * minutes)).let {
        Date(it * 1000)
    }
}

fun Date.dateBySubtractingMinutes(minutes: Int): Date = this.dateByAddingMinutes(-minutes)

fun Date.dateByAddingSeconds(seconds: Int): Date {
    return (timeInSeconds + seconds).let {
        Date(it * 1000)
    }
}

fun Date.dateBySubtractingSeconds(seconds: Int): Date = this.dateByAddingSeconds(-seconds)

/**
 * Positive when this is later than date; the Long division truncates toward zero, so 1,999 ms
 * gives 1.
 */
fun Date.timeIntervalSince(date: Date): Long = (this.time - date.time) / 1000

/**
 * Moves to the Sunday of the calendar's current week and then clears the time; which week that is
 * follows the default locale's first day of week.
 */
fun Date.toStartOfWeek(): Date {
    val cal = toCalendar()
    cal.apply {
        set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY) // sunday is the first day of week I set
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return cal.time
}

fun Date.secondsAfterNow(): Int = secondsAfterDate(now())
fun Date.secondsBeforeNow(): Int = secondsBeforeDate(now())
/**
 * The Long seconds are narrowed to Int.
 */
fun Date.secondsAfterDate(date: Date): Int = timeIntervalSince(date).toInt()
fun Date.secondsBeforeDate(date: Date): Int = date.timeIntervalSince(this).toInt()
/**
 * Each of these divides whole seconds by an interval constant and truncates toward zero: a
 * 90-minute gap gives 1 from hoursAfterDate, and -1 when the two dates are swapped.
 */
fun Date.minutesAfterDate(date: Date): Int = (timeIntervalSince(date) / TimeIntervalMinute).toInt()
fun Date.minutesBeforeDate(date: Date): Int = (date.timeIntervalSince(this) / TimeIntervalMinute).toInt()
fun Date.hoursAfterDate(date: Date): Int = (timeIntervalSince(date) / TimeIntervalHour).toInt()
fun Date.hoursBeforeDate(date: Date): Int = (date.timeIntervalSince(this) / TimeIntervalHour).toInt()
fun Date.daysAfterDate(date: Date): Int = (timeIntervalSince(date) / TimeIntervalDay).toInt()
fun Date.daysBeforeDate(date: Date): Int = (date.timeIntervalSince(this) / TimeIntervalDay).toInt()

/**
 * num is 0-based like Calendar.MONTH, so 0 gives January's Spanish name; any value outside 0..11
 * gives "wrong".
 */
fun getMonthNameByNumber(num: Int): String {
    val symbols = DateFormatSymbols(LOCALE_PERU).months
    return if (num in 0..11) {
        symbols[num]
    } else "wrong"
}

/**
 * num follows Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday.
 */
fun getWeekDayNameByNumber(num: Int): String {
    val symbols = DateFormatSymbols(LOCALE_PERU).weekdays
    return if (num in 1..7) {
        symbols[num]
    } else "wrong"
}

/**
 * Returns only a pattern and does not read the receiver; it is meant to be passed to string or
 * toDate.
 */
fun Date.getIsoDateFormat() = "yyyy-MM-dd'T'HH:mm:ssZ"

/**
 * month is 0-based. Calendar is lenient by default, so overflow rolls forward: April with
 * dayOfMonth 31 gives 1 May.
 */
fun Date.changeDate(year: Int, month: Int, dayOfMonth: Int): Date {
    val calendar = toCalendar()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    return calendar.time
}

fun Date.changeDay(dayOfMonth: Int): Date {
    val calendar = toCalendar()
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    return calendar.time
}

/**
 * Sets the year to nYears instead of adding it, so passing 5 gives year 5 with the same month, day
 * and time.
 */
fun Date.dateByManipulateYears(nYears: Int): Date {
    val calendar = toCalendar()
    calendar.set(Calendar.YEAR, nYears)
    return calendar.time
}

/**
 * Subtracts the years, then takes one more off if this year's birthday has not come yet: for
 * someone born on 20 May, on 19 May twenty-one years later the result is 20.
 */
fun Date.calculateAge(): Int {
    val dob = toCalendar()
    val today = now().toCalendar()
    var age: Int = today.year - dob.year
    if (today.month < dob.month) {
        age--
    } else if (today.month == dob.month && today.dayOfMonth < dob.dayOfMonth) {
        age--
    }
    return age
}
