package com.miravio.darukhane.app.util

/**
 * The text with each ASCII digit 0-9 written as its Persian digit (۰-۹); other characters stay.
 */
fun String.toPersianDigit(): String = map { if (it in '0'..'9') '۰' + (it - '0') else it }.joinToString("")
