/*
 * Layers RSA over DES. The data is DES-encrypted, that ciphertext is RSA-encrypted, and the result
 * is hex-encoded; any failure becomes an AgentException.
 */
package cn.draridex.comm.util;

import cn.draridex.agent.exception.AgentException;
import cn.draridex.comm.security.DESEncryptor;
import cn.draridex.comm.security.RSAEncryptor;

/**
 * 加密工具
 */
public class SecurityUtil {

	/**
	 * 二次加密:先用dateKey做DES加密,再用rsaKey做RSA加密,结果转为HEX字符串
	 */
	public static String encryptTwo(byte[] dateKey, byte[] rsaKey, byte[] data) {
		try {
			byte[] des = new DESEncryptor().encrypt(dateKey, data);
			// Padding makes the DES output the next multiple of 8 above the input length, so 16
			// bytes become 24. That output must fit in one RSA block, or the RSA doFinal throws.
			return Util.byteArr2HexStr(new RSAEncryptor().encrypt(rsaKey, des));
		} catch (Exception e) {
			throw new AgentException("二次加密失败," + e.getLocalizedMessage(), e);
		}
	}
}
