/*
 * Implements IEncryptor with single DES in ECB mode and PKCS5 padding, and builds a fresh Cipher
 * on every call.
 */
package cn.draridex.comm.security;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密(DES/ECB/PKCS5Padding),取密钥的前8个字节
 */
public class DESEncryptor implements IEncryptor {

	@Override
	public byte[] encrypt(byte[] key, byte[] data) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
	}

	@Override
	public byte[] decrypt(byte[] key, byte[] data) throws Exception {
		return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
	}

	private Cipher cipher(int mode, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec uses the first 8 bytes of key and ignores any extra bytes. A key shorter than
		// 8 bytes makes it throw InvalidKeyException.
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
		return cipher;
	}
}
