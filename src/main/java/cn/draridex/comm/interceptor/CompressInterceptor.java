/*
 * Gzip-compresses the message text on the outgoing pass and carries it as a hex string, then
 * reverses both steps on the return pass. The configured charset turns text into bytes before
 * compression and turns bytes back into text after decompression, so both passes must see the same
 * setting.
 */
package cn.draridex.comm.interceptor;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.exception.AgentException;
import cn.draridex.comm.compress.GzipCompressor;
import cn.draridex.comm.compress.ICompressor;
import cn.draridex.comm.model.IDTO;
import cn.draridex.comm.util.Util;

public class CompressInterceptor extends InterceptorAbstract {
	// 压缩器
	private static ICompressor compressor = new GzipCompressor();

	/**
	 * 数据压缩
	 */
	@Override
	protected void doProcess(IDTO data) {// 将原始数据压缩并转为HEX字符
		compress(data);
		// decompress checks this flag, so on the return pass text not marked as compressed is left
		// as it is.
		data.setCompressed(true);
	}

	@Override
	protected void doDeProcess(IDTO data) throws AgentException {// 将HEX字符转原始数据并解压
		decompress(data);
	}

	/**
	 * 数据压缩
	 * 
	 * @param data
	 */
	private void compress(IDTO data) {
		try {
			// 压缩数据
			byte[] compressData = compressor.compress(data.getData().getBytes(AgentConfig.INIT_PARAM.getCharset()));
			// 压缩数据转HEX格式字符串
			data.setData(Util.byteArr2HexStr(compressData));
		} catch (Exception e) {// 异常抛出
			throw new AgentException("内容压缩失败," + e.getLocalizedMessage(), e);
		}
	}

	/**
	 * 数据解压
	 * 
	 * @param data
	 */
	private void decompress(IDTO data) {
		try {
			if (data.isCompressed()) {
				byte[] bs = Util.hexStr2ByteArr(data.getData());// 先将HEX格式字符串转为压缩后的byte数组
				byte[] demData = compressor.decompress(bs);// 再对压缩数据进行解压
				// Any failure, such as a bad hex string or corrupt gzip data, is wrapped in
				// AgentException by the catch below.
				data.setData(new String(demData, AgentConfig.INIT_PARAM.getCharset()));// 解压结果转换为字符串
			}
		} catch (Exception e) {// 异常抛出
			throw new AgentException("内容解压失败,"+e.getLocalizedMessage(), e);
		}
	}
}
