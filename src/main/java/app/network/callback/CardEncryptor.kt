/*
 * Packs a card's PAN, PIN, expiry and CVV into one Z-separated string, encrypts it with RSA PKCS#1
 * under a public key given as a hex modulus and exponent, and returns the ciphertext as Base64, or
 * null after printing any exception.
 */
package app.network.callback

import android.util.Base64

import com.dalverel.iswmobilesdk.shared.models.payment.card.IswCard

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.Security
import java.security.spec.RSAPublicKeySpec

import javax.crypto.Cipher

import org.spongycastle.jce.provider.BouncyCastleProvider

object CardEncryptor {
    fun encryptCardData(publicExponent: String, publicModulus: String, card: IswCard): String? {
        try {
            val expiry = "${(card.cardExpiryYear)}${(card.cardExpiryMonth)}"
            var data = "1Z${card.cardPan}Z${card.cardPin}Z$expiry"
            data = "${data}Z${card.cardCvv}"
            Security.addProvider(BouncyCastleProvider())

            // Both strings are read as base 16, so a non-hex character throws and the method
            // returns null.
            val pubKeySpec = RSAPublicKeySpec(BigInteger(publicModulus, 16), BigInteger(publicExponent, 16))
            val pubKey = KeyFactory.getInstance("RSA").generatePublic(pubKeySpec)

            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "SC")
            cipher.init(Cipher.ENCRYPT_MODE, pubKey)
            val raw = cipher.doFinal(data.toByteArray(Charset.forName("UTF8")))

            // Base64.DEFAULT wraps long output and ends it with a newline; trimming removes only
            // leading and trailing whitespace, not inner line breaks.
            return Base64.encodeToString(raw, Base64.DEFAULT).trim { it <= ' ' }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
