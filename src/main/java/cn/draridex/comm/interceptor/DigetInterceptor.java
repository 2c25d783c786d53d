/*
 * Attaches an RSA-encrypted digest of the message text and checks it on the way back. doProcess
 * hashes the text's bytes in the configured charset, encrypts the digest with the configured key
 * and stores it as hex. doDeProcess first decrypts the stored digest when the encrypted flag is
 * set. It then recomputes the digest of the current text and throws if the two hex strings differ.
 */
package cn.draridex.comm.interceptor;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.exception.AgentException;
import cn.draridex.agent.log.LogUtil;
import cn.draridex.comm.model.IDTO;
import cn.draridex.comm.security.IEncryptor;
import cn.draridex.comm.security.MessageDigestUtil;
import cn.draridex.comm.security.RSAEncryptor;
import cn.draridex.comm.util.Util;

public class DigetInterceptor extends InterceptorAbstract {
	// 加解密器
	private static IEncryptor rsa = new RSAEncryptor();

	@Override
	protected void doProcess(IDTO data) {
		// 生成数据摘要
		try {
			// 内容数据计算获取数据摘要
			String digest = MessageDigestUtil.createDigestAsHexStr(data.getData().getBytes(AgentConfig.INIT_PARAM.getCharset()));
			// 使用RSA对摘要进行加密
			byte[] encryptedDigest = rsa.encrypt(Util.getBytes(AgentConfig.INIT_PARAM.getEncryptKey()), Util.hexStr2ByteArr(digest));
			data.setDigest(Util.byteArr2HexStr(encryptedDigest));
			// EntryptInterceptor sets the same flag; here it tells doDeProcess that the stored
			// digest must be decrypted before comparing.
			data.setEncrypted(true);
		} catch (Exception e) {// 异常抛出
			throw new AgentException("生成数据摘要失败,"+e.getLocalizedMessage(), e);
		}
	}

	/**
	 * 验证数据摘要
	 * 
	 * @param data
	 * @throws AgentException
	 */
	@Override
	protected void doDeProcess(IDTO data) throws AgentException {
		// 验证数据摘要
		try {
			String newDigest;
			if (data.isEncrypted()) {
				byte[] decryptedDigest = rsa.decrypt(Util.getBytes(AgentConfig.INIT_PARAM.getEncryptKey()),Util.hexStr2ByteArr(data.getDigest()));
				String deDigest = Util.byteArr2HexStr(decryptedDigest);
				data.setDigest(deDigest);
			}
			newDigest = MessageDigestUtil.createDigestAsHexStr(data.getData().getBytes(AgentConfig.INIT_PARAM.getCharset()));
			if (!newDigest.equals(data.getDigest())) {
				LogUtil.error("数据摘要验证失败!"+data.getDigest());
				throw new AgentException("数据摘要验 证失败!");
			}
		} catch (AgentException e) {// 业务异常
			throw e;
		} catch (Exception e) {// 其它异常
			throw new AgentException("数据摘要验 证失败," + e.getLocalizedMessage(), e);
		}
	}

}
