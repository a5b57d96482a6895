/*
 * Encrypts and decrypts a stored string with an AES key kept in the Android Keystore; the key is
 * created on first use under a fixed alias. An encrypted value has the form "v1:" + Base64 IV +
 * ":" + Base64 ciphertext, and isEncrypted checks only that prefix. Both operations are
 * synchronized on the object.
 */
package com.taltedex.taltedex.payment.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * NO_ORDER 暫存資料以 Android Keystore AES-GCM 加密；金鑰不要求生物辨識/PIN。
 */
internal object GoogleNoOrderPendingCrypto {
  private const val ANDROID_KEY_STORE = "AndroidKeyStore"
  private const val KEY_ALIAS = "taltedex_google_no_order_membership"
  private const val TRANSFORMATION = "AES/GCM/NoPadding"
  private const val PREFIX = "v1:"

  fun isEncrypted(storedValue: String): Boolean {
    return storedValue.startsWith(PREFIX)
  }

  @Synchronized
  fun encrypt(cleartext: String): String {
    val cipher = Cipher.getInstance(TRANSFORMATION)
    cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
    // The cipher generates the IV on init, and it is stored alongside the value; Base64 output
    // never contains ':', so the separator stays unique.
    val iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
    val sealed = Base64.encodeToString(cipher.doFinal(cleartext.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    return PREFIX + iv + ":" + sealed
  }

  @Synchronized
  fun decrypt(storedValue: String): String? {
    // A value without the prefix is returned unchanged as cleartext; a malformed or undecryptable
    // value yields null instead of throwing.
    if (!storedValue.startsWith(PREFIX)) return storedValue
    return runCatching {
      val parts = storedValue.removePrefix(PREFIX).split(':', limit = 2)
      if (parts.size != 2) return@runCatching null
      val cipher = Cipher.getInstance(TRANSFORMATION)
      // 128 is the GCM tag length in bits.
      cipher.init(
        Cipher.DECRYPT_MODE,
        getOrCreateKey(),
        GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP))
      )
      val cleartext = cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP))
      cleartext.toString(Charsets.UTF_8)
    }.getOrNull()
  }

  /**
   * The Keystore is loaded on every call, and a key is generated only when the alias is absent.
   */
  private fun getOrCreateKey(): SecretKey {
    val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
    (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }
    val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
    generator.init(
      KeyGenParameterSpec.Builder(
        KEY_ALIAS,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
      )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .build()
    )
    return generator.generateKey()
  }
}
