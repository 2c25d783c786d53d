/*
 * Tests the DES and RSA encryptors, the combined DES-then-RSA hex form from
 * SecurityUtil.encryptTwo, and MD5 hex output. Keys come from one RSA pair made in keyPair and
 * from today's date as a DES key.
 */
package cn.draridex.comm.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.draridex.comm.util.DateUtil;
import cn.draridex.comm.util.SecurityUtil;
import cn.draridex.comm.util.Util;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;

import org.junit.BeforeClass;
import org.junit.Test;

public class EncryptorTest {
	private static final byte[] DATA = "测试加密".getBytes(StandardCharsets.UTF_8);
	/**
	 * Held as bytes of Base64 text, not raw encoded keys; the encryptors take this form.
	 */
	private static byte[] publicKey;
	private static byte[] privateKey;

	@BeforeClass
	public static void keyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		// passed as agent.xml writes a key: Base64 text
		publicKey = Util.getBytes(Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
		privateKey = Util.getBytes(Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
	}

	@Test
	public void desNeedsTheSameDateKey() throws Exception {
		DESEncryptor des = new DESEncryptor();
		byte[] dateKey = DateUtil.CurDate.YYYYMMDD.getDate().getBytes();
		// yyyyMMdd gives exactly 8 bytes, the DES key length.
		assertEquals(8, dateKey.length);
		byte[] encrypted = des.encrypt(dateKey, DATA);
		assertArrayEquals(DATA, des.decrypt(dateKey, encrypted));
		// With the wrong key, decrypt may either throw or return other bytes; null covers the
		// throw, and neither result may equal DATA.
		byte[] other;
		try {
			other = des.decrypt("19700101".getBytes(), encrypted);
		} catch (Exception e) {
			other = null;
		}
		assertFalse(Arrays.equals(DATA, other));
	}

	@Test
	public void rsaWorksBothWaysWithEitherKey() throws Exception {
		RSAEncryptor rsa = new RSAEncryptor();
		// Works in both directions: encrypt with either key, decrypt with the other.
		assertArrayEquals(DATA, rsa.decrypt(privateKey, rsa.encrypt(publicKey, DATA)));
		assertArrayEquals(DATA, rsa.decrypt(publicKey, rsa.encrypt(privateKey, DATA)));
	}

	@Test
	public void encryptTwoIsDesThenRsaAsHex() throws Exception {
		byte[] dateKey = DateUtil.CurDate.YYYYMMDD.getDate().getBytes();
		String hex = SecurityUtil.encryptTwo(dateKey, publicKey, DATA);
		// Undoes encryptTwo in reverse order: unhex, RSA with the private key, then DES with the
		// date key.
		byte[] des = new RSAEncryptor().decrypt(privateKey, Util.hexStr2ByteArr(hex));
		assertArrayEquals(DATA, new DESEncryptor().decrypt(dateKey, des));
	}

	@Test
	public void md5AsLowerCaseHex() throws Exception {
		// The well-known MD5 of "abc", in lower-case hex.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MessageDigestUtil.createDigestAsHexStr("abc".getBytes()));
	}
}
