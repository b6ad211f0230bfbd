/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and passes ciphertext
 * around as Base64 text. Both methods turn the key string into the same 16 bytes and use them as
 * both the AES-128 key and the IV, so only the identical key string reverses encrypt. A setup
 * failure leaves either method as the original exception. decrypt logs and absorbs failures of
 * decoding or of the final cipher step.
 */
package app.network;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    @SuppressLint({"NewApi"})
    public static final String encrypt(String text, String key) {
        try {
            if (text == null) {
                Intrinsics.checkNotNullParameter(text, "text");
                throw null;
            }
            if (key == null) {
                Intrinsics.checkNotNullParameter(key, "key");
                throw null;
            }
            Log.i("EncryptionClass", "Reached Here");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The UTF-8 key bytes fill a 16-byte buffer. A 6-byte key such as "secret" leaves
            // bytes 6 to 15 zero, and a 20-byte key keeps only its first 16 bytes. Lengths count
            // bytes, so a non-ASCII character takes up more than one of the 16.
            byte[] keyBytes = new byte[16];
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkExpressionValueIsNotNull(charset, "StandardCharsets.UTF_8");
            byte[] bytes = key.getBytes(charset);
            Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
            int length = bytes.length;
            if (length > 16) {
                length = 16;
            }
            System.arraycopy(bytes, 0, keyBytes, 0, length);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            // Mode 1 is Cipher.ENCRYPT_MODE. decrypt must build the same key and IV from the same
            // key string.
            instance.init(1, secretKeySpec, new IvParameterSpec(keyBytes));
            Charset logCharset = StandardCharsets.UTF_8;
            Intrinsics.checkExpressionValueIsNotNull(logCharset, "StandardCharsets.UTF_8");
            byte[] logBytes = text.getBytes(logCharset);
            Intrinsics.checkExpressionValueIsNotNull(logBytes, "(this as java.lang.String).getBytes(charset)");
            Log.i("EncryptionClass", instance.doFinal(logBytes).toString());
            Charset outputCharset = StandardCharsets.UTF_8;
            Intrinsics.checkExpressionValueIsNotNull(outputCharset, "StandardCharsets.UTF_8");
            byte[] outputBytes = text.getBytes(outputCharset);
            Intrinsics.checkExpressionValueIsNotNull(outputBytes, "(this as java.lang.String).getBytes(charset)");
            // doFinal resets the cipher to its initialised state, so this call again starts from
            // the same key and IV. Flag 0 is Base64.DEFAULT, the same flag the decode in decrypt
            // uses.
            String encoded = Base64.encodeToString(instance.doFinal(outputBytes), 0);
            Intrinsics.checkExpressionValueIsNotNull(encoded, "Base64.encodeToString(\n \u2026 Base64.DEFAULT\n        )");
            return encoded;
        } catch (Throwable thrown) {
            // Catching Throwable lets checked exceptions, such as NoSuchAlgorithmException from
            // getInstance, pass through sneakyThrow without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressLint({"NewApi"})
    public static final String decrypt(String text, String key) {
        try {
            byte[] decrypted;
            if (text == null) {
                Intrinsics.checkNotNullParameter(text, "text");
                throw null;
            }
            if (key == null) {
                Intrinsics.checkNotNullParameter(key, "key");
                throw null;
            }
            Log.i("EncryptionClass", "Reached Here1");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] keyBytes = new byte[16];
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(charsetName)");
            byte[] bytes = key.getBytes(charset);
            Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
            int length = bytes.length;
            if (length > 16) {
                length = 16;
            }
            System.arraycopy(bytes, 0, keyBytes, 0, length);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            // Mode 2 is Cipher.DECRYPT_MODE, used with the same key-derived IV, which CBC needs to
            // recover the first block correctly.
            instance.init(2, secretKeySpec, new IvParameterSpec(keyBytes));
            // An empty buffer of the input's length is returned when decryption fails.
            decrypted = new byte[text.length()];
            // Only decoding and doFinal sit in this inner try. Malformed Base64, a wrong key or
            // bad padding is logged here, and the fallback buffer is kept.
            try {
                decrypted = instance.doFinal(Base64.decode(text, 0));
                Intrinsics.checkExpressionValueIsNotNull(decrypted, "cipher.doFinal(Base64.decode(text,Base64.DEFAULT))");
                Log.i("EncryptionClass", decrypted.toString());
            } catch (Exception e) {
                Log.i("Erron in Decryption", e.toString());
            }
            Charset utf8 = StandardCharsets.UTF_8;
            Intrinsics.checkExpressionValueIsNotNull(utf8, "StandardCharsets.UTF_8");
            // On failure the all-zero fallback becomes a string of text.length() NUL characters,
            // not an exception.
            return new String(decrypted, utf8);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
