/*
 * Implements IEncryptor with RSA/ECB/PKCS1Padding, rebuilding the key from its encoded bytes on
 * every call.
 */
package cn.draridex.comm.security;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密(RSA/ECB/PKCS1Padding)。密钥为X.509公钥或PKCS#8私钥,两个方向都可用任一种密钥,
 * 即一方用私钥加密,另一方用公钥解密。
 */
public class RSAEncryptor implements IEncryptor {

	@Override
	public byte[] encrypt(byte[] key, byte[] data) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
	}

	@Override
	public byte[] decrypt(byte[] key, byte[] data) throws Exception {
		return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
	}

	private Cipher cipher(int mode, byte[] key) throws Exception {
		KeyFactory factory = KeyFactory.getInstance("RSA");
		Key rsaKey;
		// The bytes are tried first as an X.509 public key and are parsed as a PKCS#8 private key
		// only if that spec is rejected. This means the caller never has to say which kind of key
		// it is passing.
		try {
			rsaKey = factory.generatePublic(new X509EncodedKeySpec(key));
		} catch (InvalidKeySpecException e) {
			rsaKey = factory.generatePrivate(new PKCS8EncodedKeySpec(key));
		}
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// With PKCS1 padding, a single doFinal accepts at most the modulus size minus 11 bytes.
		cipher.init(mode, rsaKey);
		return cipher;
	}
}
