/*
 * Builds tokens stamped with the current time by encrypting a value with AesCipher's encrypt under
 * keys derived from MD5, and decrypts strings in AesCipher's layout using a key from
 * KeyNDKRepositoryImpl. The two token builders differ in the marker digit written after the
 * Unix-seconds timestamp and in how the AES key is formed. md5 always returns 32 lowercase hex
 * characters, which matches the key length encrypt requires.
 */
package app.common

import android.util.Base64
import android.util.Log
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import java.math.BigInteger
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

fun buildToken(appKey: String, key: String): String {
    val charset = Charsets.UTF_8

    val encryptedString = encrypt(appKey, md5(key))
    val time = System.currentTimeMillis() / 1000
    // The token is the Unix seconds, then "0", then encrypt's output, and the whole string is
    // Base64-encoded once more.
    val str = time.toString() +
            "0" +
            encryptedString
    return Base64.encode(str.toByteArray(charset), Base64.NO_WRAP).toString(charset)
}

fun buildSignedToken(deviceId: String?, key: String): String {
    val charset = Charsets.UTF_8

    // The 16 random letters plus the first 16 hex characters of md5(key) make a 32-character AES
    // key. The same prefix is placed unencrypted at the front of the token, so the key can be
    // rebuilt from the token and key.
    val prefix = randomString(16)

    val keyHash = md5(key).substring(0, 16)
    // A null deviceId is encrypted as an empty string.
    val encryptedString = encrypt(deviceId ?: "", prefix + keyHash)
    val time = System.currentTimeMillis() / 1000
    // The shape is Base64(prefix + Base64(seconds + "1" + encrypted)).
    return Base64.encode(
            (prefix +
                    Base64.encode(
                            (time.toString() +
                                    "1" +
                                    encryptedString).toByteArray(charset),
                            Base64.NO_WRAP
                    ).toString(charset)).toByteArray(charset),
            Base64.NO_WRAP
    ).toString(charset)
}

fun decrypt(encoded: String?): String? {
    if (encoded == null) return null

    val charset = Charsets.UTF_8
    val secretKey = md5(KeyNDKRepositoryImpl().getDataKey())
    val decoded = Base64.decode(encoded, Base64.NO_WRAP)
    val decodedString = String(decoded, charset)
    // This expects AesCipher's layout: IV characters at indices 0 to 15, the separator at 16,
    // which is skipped, and the ciphertext after it. These steps run outside the try, so short or
    // malformed input throws to the caller instead of returning an empty string.
    val ivString = decodedString.substring(0, 16)
    val cipherString = decodedString.substring(17)
    val cipherStringDecoded = String(Base64.decode(cipherString, Base64.NO_WRAP), charset)
    val bytesStringDecoded = Base64.decode(cipherStringDecoded, Base64.NO_WRAP)

    var decrypted: String = ""
    try {
        if (secretKey.length != 32) throw RuntimeException("SecretKey length is not 32 chars")
        if (ivString.length != 16) throw RuntimeException("ivString length is not 16 chars")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key = SecretKeySpec(secretKey.toByteArray(charset), "AES")
        val ivSpec = IvParameterSpec(ivString.toByteArray(charset))
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
        decrypted = String(cipher.doFinal(bytesStringDecoded), charset)
    } catch (e: Exception) {
        Log.d("decrypt", "exception -> ${e.message}")
    }

    return decrypted
}

fun md5(input: String): String {
    val md = MessageDigest.getInstance("MD5")
    // BigInteger drops leading zero digits, so padStart restores the full 32 characters. For
    // example, a digest whose first byte is 0x0a yields 31 hex digits, and one '0' is added in
    // front.
    return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
}
