/*
 * Checks the token and field crypto helpers against the keys from KeyNDKRepositoryImpl.
 * decryptWith undoes what encrypt writes: after one Base64 layer, the first 16 characters are the
 * IV, index 16 is a separator, and the rest is doubly Base64'd AES/CBC ciphertext. The header
 * tests take each value apart by fixed offsets: 10 timestamp digits, a one-character marker, then
 * the encrypted payload.
 */
package app.common

import android.app.Application
import android.util.Base64
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Robolectric provides a working android.util.Base64 on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenCryptoTest {
    private val keys = KeyNDKRepositoryImpl()

    private fun b64(s: String) = String(Base64.decode(s, Base64.NO_WRAP), Charsets.UTF_8)

    /** Reads what [encrypt] wrote: iv(16) + separator + b64(b64(ciphertext)), all Base64'd. */
    private fun decryptWith(s: String, key: String): String {
        val whole = b64(s)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Key and IV are the raw bytes of the strings, so the key must have a length AES accepts,
        // and the first 16 characters give the 16-byte IV.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(whole.substring(0, 16).toByteArray()))
        return String(cipher.doFinal(Base64.decode(b64(whole.substring(17)), Base64.NO_WRAP)), Charsets.UTF_8)
    }

    private fun assertFreshTimestamp(seconds: String) {
        // Passes if the stamp is within 60 seconds of now in either direction, e.g. one written 2
        // s ago.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - seconds.toLong()) < 60)
    }

    @Test
    fun secretHeaderCarriesTimestampMarkerZeroAndTheAppKey() {
        // The decoded secret is 10 timestamp digits, marker '0' at index 10, and from index 11 the
        // app key encrypted under md5 of the secret key.
        val secret = b64(buildToken(keys.getAppKey(), keys.getSecretKey()))
        assertFreshTimestamp(secret.substring(0, 10))
        assertEquals('0', secret[10])
        assertEquals(keys.getAppKey(), decryptWith(secret.substring(11), md5(keys.getSecretKey())))
    }

    @Test
    fun tokenHeaderCarriesPrefixTimestampMarkerOneAndTheDeviceId() {
        // Here the first 16 characters are a plain prefix, and the rest is one more Base64 layer
        // holding the timestamp, marker '1' and the encrypted device id.
        val token = b64(buildSignedToken("device-42", keys.getTokenKey()))
        val prefix = token.substring(0, 16)
        val inner = b64(token.substring(16))
        assertFreshTimestamp(inner.substring(0, 10))
        assertEquals('1', inner[10])
        // The AES key joins the 16-character prefix with the first 16 characters of md5 of the
        // token key, so each token carries half of its own key.
        val key = prefix + md5(keys.getTokenKey()).substring(0, 16)
        assertEquals("device-42", decryptWith(inner.substring(11), key))
        // before setup there is no device id: an empty one is signed
        val empty = b64(buildSignedToken(null, keys.getTokenKey()))
        assertEquals("", decryptWith(b64(empty.substring(16)).substring(11), empty.substring(0, 16) + md5(keys.getTokenKey()).substring(0, 16)))
    }

    @Test
    fun decryptReadsDataKeyFieldsAndRejectsOthers() {
        // A round trip under md5 of the data key returns non-ASCII text unchanged, so UTF-8 is
        // kept in both directions.
        assertEquals("داروخانه 24", decrypt(encrypt("داروخانه 24", md5(keys.getDataKey()))))
        // null in gives null out.
        assertNull(decrypt(null))
        // A value encrypted under a different key decrypts to empty text rather than throwing.
        assertEquals("", decrypt(encrypt("secret", md5("another key"))))
    }
}
