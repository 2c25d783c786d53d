/*
 * Hashes bytes with MD5 and renders the 16-byte result as 32 lower-case hex characters using
 * Util.byteArr2HexStr.
 */
package cn.draridex.comm.security;

import cn.draridex.comm.util.Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 数据摘要(MD5)
 */
public class MessageDigestUtil {

	/**
	 * @return MD5摘要的HEX字符串
	 */
	public static String createDigestAsHexStr(byte[] data) throws NoSuchAlgorithmException {
		return Util.byteArr2HexStr(MessageDigest.getInstance("MD5").digest(data));
	}
}
