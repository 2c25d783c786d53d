/*
 * Implements ICompressor with the JDK gzip streams, entirely in memory on byte arrays. Any
 * IOException is rethrown as the unchecked AgentException, with the original message appended.
 */
package cn.draridex.comm.compress;

import cn.draridex.agent.exception.AgentException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip格式压缩解压缩
 */
public class GzipCompressor implements ICompressor {

	@Override
	public byte[] compress(byte[] content) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
			GZIPOutputStream out = new GZIPOutputStream(bos);
			out.write(content);
			// Closing the stream finishes it and writes the gzip trailer, so toByteArray must come
			// after close or the output is cut short.
			out.close();
			return bos.toByteArray();
		} catch (IOException ex) {
			throw new AgentException("内容压缩出错," + ex.getLocalizedMessage(), ex);
		}
	}

	@Override
	public byte[] decompress(byte[] compressedContent) {
		try {
			GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(compressedContent));
			ByteArrayOutputStream bout = new ByteArrayOutputStream(1024);
			byte[] buff = new byte[1024];
			int length;
			// Reads in 1 KB chunks until the end of the stream. Input that is not gzip already
			// fails in the GZIPInputStream constructor with an IOException.
			while ((length = in.read(buff)) != -1) {
				bout.write(buff, 0, length);
			}
			in.close();
			return bout.toByteArray();
		} catch (IOException ex) {
			throw new AgentException("内容解压出错," + ex.getLocalizedMessage(), ex);
		}
	}
}
