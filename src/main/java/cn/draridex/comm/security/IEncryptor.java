/*
 * Encrypts or decrypts raw bytes with a key supplied by the caller.
 */
package cn.draridex.comm.security;

public interface IEncryptor {
		
	public byte[] encrypt(byte[] key, byte[] data) throws Exception;

	public byte[] decrypt(byte[] key, byte[] data) throws Exception;
}
