/*
 * Byte-array compression contract in which decompress reverses compress.
 */
package cn.draridex.comm.compress;

/**
 * 压缩器
 */
public interface ICompressor {

	public byte[] compress(byte[] content);

	public byte[] decompress(byte[] compressedContent);
}
