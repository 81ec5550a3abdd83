/*
 * Encrypts text with AES in CBC mode with PKCS5 padding, using a 32-character key and a fresh
 * random 16-letter IV, then wraps the result in several layers of Base64 so it can travel as a
 * plain string. randomString supplies the IV from one shared SecureRandom, and decrypt in
 * TokenCrypto takes apart the same layout.
 */
package app.common

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

fun encrypt(plainText: String, secretKey: String): String {
    val charset = Charsets.UTF_8
    val ivString = randomString(16)
    // The key string's bytes are used directly as the AES key, so 32 ASCII characters give
    // AES-256; md5 output, which is 32 hex characters, always passes this check.
    if (secretKey.length != 32) throw RuntimeException("SecretKey length is not 32 chars")
    if (ivString.length != 16) throw RuntimeException("ivString length is not 16 chars")
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    val key = SecretKeySpec(secretKey.toByteArray(charset), "AES")
    val ivSpec = IvParameterSpec(ivString.toByteArray(charset))
    cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec)
    val encryptedValue = cipher.doFinal(plainText.toByteArray(charset))
    val encryptedValueBase64 = Base64.encodeToString(encryptedValue, Base64.NO_WRAP)
    // The ciphertext is Base64-encoded twice, and decrypt removes both layers in reverse order.
    val encryptedValueBase64Base64 = Base64.encodeToString(encryptedValueBase64.toByteArray(charset), Base64.NO_WRAP)
    // The layout is the 16 IV letters, then "T", then the doubly encoded ciphertext, so the
    // separator always sits at index 16; decrypt relies on that fixed offset and not on searching
    // for the "T".
    val ivCipherConcat = ivString + "T" + encryptedValueBase64Base64
    return Base64.encodeToString(ivCipherConcat.toByteArray(charset), Base64.NO_WRAP)
}


private val secureRandom = SecureRandom()

fun randomString(length: Int): String {
    val charset = ('A'..'Z') + ('a'..'z')
    // Every character comes from the 52 ASCII letters, so the UTF-8 byte count always equals
    // length, which is what the 16-character IV check needs.
    return (1..length).map { charset[secureRandom.nextInt(charset.size)] }.joinToString("")
}
