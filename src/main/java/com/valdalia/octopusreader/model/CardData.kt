/*
 * Holds one card reading; checkingDate defaults to the creation time in epoch milliseconds.
 */
package com.valdalia.octopusreader.model

data class CardData(
    val idm : String = "",
    val executionId : Int = 0,
    val rawBalance : Int = 0,
    val checkingDate: Long  = System.currentTimeMillis()
)
