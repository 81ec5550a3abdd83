package com.miravio.darukhane.domain

/**
 * An ad of the search screen: its image and the link a tap opens.
 */
data class Ads(val source: String, val link: String)
