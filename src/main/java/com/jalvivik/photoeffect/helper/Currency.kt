package com.jalvivik.photoeffect.helper

/**
 * An amount in words in Indian numbering: Crore, Lakh, Thousand and Hundred, each word capitalised.
 */
object Currency {
    private val units = arrayOf(
        "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
        "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"
    )
    private val tens = arrayOf("", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety")

    @JvmStatic
    fun convert(amount: Int): String = if (amount == 0) "Zero" else words(amount)

    // The count of each unit is itself put in words, so a crore count above 99 reads in full.
    private fun words(n: Int): String = when {
        n < 20 -> units[n]
        n < 100 -> tens[n / 10] + " " + units[n % 10]
        n < 1000 -> words(n / 100) + " Hundred " + words(n % 100)
        n < 100000 -> words(n / 1000) + " Thousand " + words(n % 1000)
        n < 10000000 -> words(n / 100000) + " Lakh " + words(n % 100000)
        else -> words(n / 10000000) + " Crore " + words(n % 10000000)
    }.trim()
}
