/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, using the key and
 * IV held in this class's constants, and carries ciphertext as Base64 text. encode turns UTF-8
 * text into Base64 ciphertext and decode reverses it. Both rebuild the key and cipher on every
 * call, so a value round-trips only while both methods see the same key and IV constants.
 */
package com.mimefen.lxlife.base.util;

import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3 {

	//默认iv
	public static final String iv = "68438310";

    //加解密统一使用的编码方式  
    public static final String encoding = "utf-8";

	// 默认密钥
	public static final String secretKey = "REPLACE_WITH_YOUR_24_BYTE_KEY";

	public static String decode(String value) throws Exception {
		DESedeKeySpec dks = new DESedeKeySpec(secretKey.getBytes());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		// key的长度不能够小于24位字节
		SecretKey key = keyFactory.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		// For Triple DES in CBC mode the IV must be exactly 8 bytes, or init throws.
		IvParameterSpec iv2 = new IvParameterSpec(iv.getBytes());
		cipher.init(Cipher.DECRYPT_MODE, key, iv2);
		// Base64 is undone before decryption. Input that is not a whole number of 8-byte blocks,
		// or that ends in bad padding, makes doFinal throw.
		byte[] bs = cipher.doFinal(Base64.decode(value));
		return new String(bs, encoding);
	}


	/**
	 * 加密
	 *
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public static String encode(String value) throws Exception {
		final KeySpec keySpec = new DESedeKeySpec(secretKey.getBytes());
		final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
		final SecretKey key = keyFactory.generateSecret(keySpec);
		final Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		IvParameterSpec iv2 = new IvParameterSpec(iv.getBytes());
		cipher.init(Cipher.ENCRYPT_MODE, key, iv2);
		return Base64.encode(cipher.doFinal(value.getBytes(encoding)));
	}

}
