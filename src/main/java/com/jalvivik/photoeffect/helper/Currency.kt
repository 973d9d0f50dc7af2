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
    fun convert(amount: Long): String = if (amount == 0L) "Zero" else words(amount)

    // The count of each unit is itself put in words, so a crore count above 99 reads in full.
    private fun words(n: Long): String = when {
        n < 20 -> units[n.toInt()]
        n < 100 -> tens[(n / 10).toInt()] + " " + units[(n % 10).toInt()]
        n < 1000 -> words(n / 100) + " Hundred " + words(n % 100)
        n < 100000 -> words(n / 1000) + " Thousand " + words(n % 1000)
        n < 10000000 -> words(n / 100000) + " Lakh " + words(n % 100000)
        else -> words(n / 10000000) + " Crore " + words(n % 10000000)
    }.trim()
}
