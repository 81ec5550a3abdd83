/*
 * Serializable, because Covid writes its list of these through Java serialization.
 */
package com.miravio.darukhane.domain

import java.io.Serializable

data class CovidDetail(val title: String?, val description: String?) : Serializable
