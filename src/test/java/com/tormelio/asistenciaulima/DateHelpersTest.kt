package com.tormelio.asistenciaulima

import com.example.tormelio.dispensadodecomida.utils.extensions.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** The date helpers are plain JVM code: no Android, no app needed. */
class DateHelpersTest {
    private val f = "dd/MM/yyyy HH:mm"
    private fun d(s: String) = s.toDate(f)!!

    @Test
    fun formatsParsesComparesAndShifts() {
        val d = d("25/12/2026 18:30")
        assertEquals("viernes, 25 de diciembre de 2026", d.string("EEEE, d 'de' MMMM 'de' yyyy"))
        assertEquals("26/12/2026 00:30", d.dateByAddingHours(6).string(f))
        assertEquals("25/12/2026 18:15", d.dateBySubtractingMinutes(15).string(f))
        assertEquals("23/12/2026 18:30", d.dateBySubtractingDays(2).string(f))
        assertTrue(d isEarlierThanDate d.dateByAddingSeconds(1))
        assertTrue(d isLaterThanDate d.dateBySubtractingSeconds(1))
        assertFalse(d isLaterThanDate d)
        assertEquals(6, d.dateByAddingHours(6).hoursAfterDate(d))
        assertEquals(2, d.daysBeforeDate(d.dateByAddingDays(2)))
        // F7's 'Z' means UTC on a device in any zone
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone(TIME_ZONE))
        try {
            assertEquals("19700101T000000Z", F7.format(Date(0)))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun dateRules() {
        val noon = d("10/06/2027 12:00")
        // same day: from midnight to the last minute, not the next midnight
        assertTrue(d("10/06/2027 00:00") isSameDayAsDate noon)
        assertTrue(d("10/06/2027 23:59") isSameDayAsDate noon)
        assertFalse(d("11/06/2027 00:00") isSameDayAsDate noon)
        assertFalse(d("10/06/2028 12:00") isSameDayAsDate noon)
        // same week: the same week number and under a week apart, either way
        fun week20(year: Int, day: Int) = Calendar.getInstance().apply { clear(); set(Calendar.YEAR, year); set(Calendar.WEEK_OF_YEAR, 20); set(Calendar.DAY_OF_WEEK, day) }.time
        assertTrue(week20(2027, Calendar.MONDAY) isSameWeekAsDate week20(2027, Calendar.FRIDAY))
        assertTrue(week20(2027, Calendar.FRIDAY) isSameWeekAsDate week20(2027, Calendar.MONDAY))
        assertFalse(week20(2026, Calendar.MONDAY) isSameWeekAsDate week20(2027, Calendar.MONDAY))
        assertFalse(week20(2027, Calendar.MONDAY) isSameWeekAsDate week20(2026, Calendar.MONDAY))
        // adding days keeps the clock time, across a month end, and drops the milliseconds
        assertEquals("02/07/2027 12:00", noon.dateByAddingDays(22).string(f))
        assertEquals(Date(noon.time + 3 * 86400000L), Date(noon.time + 999).dateByAddingDays(3))
        // between days: the bound days count only with including
        val end = d("15/06/2027 08:00")
        assertTrue(d("12/06/2027 00:00").isBetweenDays(noon, end))
        assertFalse(d("10/06/2027 18:00").isBetweenDays(noon, end))
        assertTrue(d("10/06/2027 18:00").isBetweenDays(noon, end, true))
        assertFalse(d("15/06/2027 07:00").isBetweenDays(noon, end))
        assertTrue(d("15/06/2027 20:00").isBetweenDays(noon, end, true))
        assertFalse(d("16/06/2027 00:00").isBetweenDays(noon, end, true))
        assertFalse(d("09/06/2027 23:59").isBetweenDays(noon, end, true))
        // age: one less while this year's birthday is still ahead
        fun born(days: Int) = Calendar.getInstance().apply { add(Calendar.YEAR, -20); add(Calendar.DATE, days) }.time
        assertEquals(20, born(0).calculateAge())
        assertEquals(19, born(1).calculateAge())
        assertEquals(19, born(40).calculateAge())
        // names: Spanish inside the range, "wrong" outside
        assertEquals(listOf("enero", "diciembre", "wrong", "wrong"), listOf(0, 11, 12, -1).map { getMonthNameByNumber(it) })
        assertEquals(listOf("domingo", "sábado", "wrong", "wrong"), listOf(1, 7, 0, 8).map { getWeekDayNameByNumber(it) })
        // a failed parse gives null
        assertNull("31-12-2026".toDate("dd/MM/yyyy"))
    }
}
