/*
 * Checks Currency.convert on zero, numbers below twenty, round tens, round thousands, mixed lakh
 * and crore amounts and the Int maximum.
 */
package com.jalvivik.photoeffect

import com.jalvivik.photoeffect.helper.Currency
import org.junit.Assert.assertEquals
import org.junit.Test

class CurrencyTest {
    @Test
    fun amountsReadInIndianNumbering() {
        assertEquals("Zero", Currency.convert(0))
        assertEquals("Nineteen", Currency.convert(19))
        assertEquals("Ninety", Currency.convert(90))
        assertEquals("Eight Thousand", Currency.convert(8000))
        assertEquals("One Lakh Twenty Three Thousand Four Hundred Fifty Six", Currency.convert(123456))
        assertEquals("Ten Lakh Five", Currency.convert(1000005))
        assertEquals("One Crore", Currency.convert(10000000))
        // 2147483647 splits into 214 crore, 74 lakh and 83647, and 83647 splits into 83 thousand
        // and 647, so the crore count itself is read with hundreds.
        assertEquals("Two Hundred Fourteen Crore Seventy Four Lakh Eighty Three Thousand Six Hundred Forty Seven",
            Currency.convert(Int.MAX_VALUE.toLong()))
    }
}
