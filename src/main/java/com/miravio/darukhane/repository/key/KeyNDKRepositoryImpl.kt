/*
 * Returns four key strings from native code; the companion initializer loads the "keys" library on
 * first use of the class, before any external call.
 */
package com.miravio.darukhane.repository.key

class KeyNDKRepositoryImpl {
    external fun getAppKey(): String
    external fun getDataKey(): String
    external fun getTokenKey(): String
    external fun getSecretKey(): String

    companion object {
        init {
            System.loadLibrary("keys")
        }
    }
}
