/*
 * Turns strings into Base64 AES text and back, using a key built once in the constructor from a
 * SHA-256 digest of a fixed password. One Cipher object is set up again by each encrypt or decrypt
 * call with the same key and the IV from createIv. Because of this, the same text always gives the
 * same output, and each method undoes the other. Null or empty input returns an empty string
 * without touching the cipher.
 */
package com.dalvevo.game.utiltools;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

	private Cipher cipher;

	private AlgorithmParameterSpec ivSpec;

	private SecretKeySpec keySpec;

	public AesCipher() throws UnsupportedEncodingException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		MessageDigest sha = MessageDigest.getInstance("SHA-256");
		String password="AES_PASSWORD_PLACEHOLDER";
		sha.update(password.getBytes("UTF-8"));
		// SHA-256 gives exactly 32 bytes, so the copy fills the whole buffer and makes a 256-bit
		// AES key.
		byte[] bKey = new byte[32];
		System.arraycopy(sha.digest(), 0, bKey, 0, bKey.length);

		String algorithm ="AES/CBC/PKCS7Padding";
		cipher = Cipher.getInstance(algorithm);
		
		keySpec = new SecretKeySpec(bKey, "AES");
		ivSpec = createIv();
	}

	public String decrypt(String code) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			BadPaddingException, IllegalBlockSizeException {
		String content = "";
		if (null != code && !"".equals(code)) {
			// Calling init before each operation resets the shared cipher, so encrypt and decrypt
			// calls can alternate on one instance.
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
			// Expects the Base64 text that encrypt writes. A wrong key or damaged input comes out
			// of doFinal as BadPaddingException.
			byte[] decode = Base64.decode(code, Base64.DEFAULT);
			byte[] bytes = cipher.doFinal(decode);
			content = new String(bytes, "UTF-8");
		}
		return content;
	}

	public String encrypt(String content)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			BadPaddingException, IllegalBlockSizeException {
		String code = "";
		if (null != content && !"".equals(content)) {
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			byte[] plainTextBytes = content.getBytes("UTF-8");
			byte[] buf = cipher.doFinal(plainTextBytes);
			// Base64.DEFAULT breaks long output into lines. The decoder skips those line breaks,
			// so decrypt still reads the result.
			byte[] encoded = Base64.encode(buf, Base64.DEFAULT);
			code = new String(encoded, "UTF-8");
		}
		return code;
	}

	public AlgorithmParameterSpec createIv() {
		// Sixteen bytes, which is the AES block size that CBC needs for its IV.
		byte[] iv = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		return new IvParameterSpec(iv);
	}
}
