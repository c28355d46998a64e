/*
 * Encrypts and decrypts strings with AES in CBC mode under one key per install. init reads that
 * key from private preferences, or writes it there on first use, then caches it in memory. encrypt
 * puts a fresh random 16-byte IV before the ciphertext, and decrypt splits that same layout apart
 * again.
 */
package ad.protect

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 本地数据的 AES-256 加密。密钥在本机首次使用时随机生成，保存在私有 SharedPreferences 中；
 * 密文为 Base64(IV + 密文)。
 */
object CryptoUtils {

    private const val PREFS = "art_key"
    private const val KEY = "aes256"

    @Volatile
    private var key: SecretKeySpec? = null

    @JvmStatic
    fun getInstance(): CryptoUtils = this

    /**
     * 读取或生成本机密钥
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context): SecretKeySpec {
        // The key is cached after the first call, so preferences are read once per process.
        // @Synchronized stops two first callers from each generating a different key.
        key?.let { return it }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        var stored = prefs.getString(KEY, null)
        if (stored == null) {
            val bytes = ByteArray(32)
            SecureRandom().nextBytes(bytes)
            stored = Base64.encodeToString(bytes, Base64.NO_WRAP)
            prefs.edit().putString(KEY, stored).apply()
        }
        return SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES").also { key = it }
    }

    @JvmStatic
    fun encrypt(context: Context, text: String): String = encrypt(context, text.toByteArray())

    @JvmStatic
    fun decrypt(context: Context, text: String): String {
        val data = Base64.decode(text, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The first 16 decoded bytes are the IV that encrypt wrote; the rest, from offset 16, is
        // the ciphertext.
        cipher.init(Cipher.DECRYPT_MODE, init(context), IvParameterSpec(data, 0, 16))
        return String(cipher.doFinal(data, 16, data.size - 16))
    }

    fun encrypt(bytes: ByteArray): String = encrypt(AppContextHolder.getContext(), bytes)

    fun decrypt(text: String): String = decrypt(AppContextHolder.getContext(), text)

    private fun encrypt(context: Context, bytes: ByteArray): String {
        val iv = ByteArray(16)
        // A new random IV on every call means the same text encrypts to different output each
        // time.
        SecureRandom().nextBytes(iv)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, init(context), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(bytes), Base64.NO_WRAP)
    }
}
