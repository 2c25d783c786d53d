/*
 * Runs real interceptors through an InterceptChain, built the way ProcessHandler builds it, and
 * checks what each leaves on the DTO. Every test writes settings into the static
 * AgentConfig.INIT_PARAM and the interceptor list in Environment, so state carries over between
 * tests. The RSA key pair from keyPair signs, verifies and decrypts in the digest and encryption
 * tests. Each test sends a DTO through with request true and checks the result by undoing the work
 * by hand, or sends one back with request false to check the reverse.
 */
package cn.draridex.comm.interceptor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.exception.AgentException;
import cn.draridex.agent.model.DTO;
import cn.draridex.comm.Environment;
import cn.draridex.comm.compress.GzipCompressor;
import cn.draridex.comm.model.IDTO;
import cn.draridex.comm.model.msg.Hnisi;
import cn.draridex.comm.model.msg.MsgHelper;
import cn.draridex.comm.security.DESEncryptor;
import cn.draridex.comm.security.RSAEncryptor;
import cn.draridex.comm.util.CoderUtils;
import cn.draridex.comm.util.DateUtil;
import cn.draridex.comm.util.Util;
import cn.draridex.comm.xml.XmlHelper;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Interceptors in chains built as ProcessHandler builds them.
 */
public class InterceptChainTest {
	/**
	 * Generated once per class; digest and encryption tests both use it as their single key pair.
	 */
	private static KeyPair pair;

	@BeforeClass
	public static void keyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		pair = generator.generateKeyPair();
	}

	/**
	 * Installs the interceptors globally in Environment, then the chain copies that list; passing
	 * the chain to its own intercept starts it at the first interceptor.
	 */
	private static void run(IDTO dto, boolean request, IInterceptor... interceptors) throws Exception {
		Environment.setInterceptors(new LinkedList<IInterceptor>(Arrays.asList(interceptors)));
		InterceptChain chain = new InterceptChain(request);
		chain.setInterceptList(Environment.getInterceptors());
		chain.intercept(dto, chain);
	}

	private static IDTO dto(IDTO.DataType type, String data) {
		IDTO dto = new DTO();
		dto.setDataType(type);
		dto.setData(data);
		return dto;
	}

	@Test
	public void encodingThenCompressOnRequestAndReversedOnResponse() throws Exception {
		AgentConfig.INIT_PARAM.setRequestCharset("GBK");
		AgentConfig.INIT_PARAM.setResposeCharset("UTF-8");
		// GBK bytes held one char per byte as ISO-8859-1, the form CoderUtils.gbk2utf8 takes.
		String gbk = new String("测试interceptor".getBytes(Charset.forName("GBK")), StandardCharsets.ISO_8859_1);
		IDTO dto = dto(IDTO.DataType.XML, gbk);
		run(dto, true, new CharacterEncodingInterceptor(), new CompressInterceptor());
		assertTrue(dto.isCompressed());
		// On the request side, data leaves as hex of gzip bytes.
		byte[] sent = new GzipCompressor().decompress(Util.hexStr2ByteArr(dto.getData()));
		// Encoding ran before compression, so the compressed payload is already the UTF-8 form of
		// the GBK text.
		assertEquals(CoderUtils.gbk2utf8(gbk), new String(sent, StandardCharsets.UTF_8));
		// The same DTO sent back as a response undoes both steps in reverse: decompress, then
		// convert back to GBK, giving the original string.
		run(dto, false, new CharacterEncodingInterceptor(), new CompressInterceptor());
		assertEquals(gbk, dto.getData());
	}

	@Test
	public void digestIsSignedWithOneKeyAndVerifiedWithTheOther() throws Exception {
		// With the private key configured, the request digest is signed with it.
		AgentConfig.INIT_PARAM.setEncryptKey(Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
		RSAEncryptor rsa = new RSAEncryptor();
		byte[] publicKey = pair.getPublic().getEncoded();
		IDTO request = dto(IDTO.DataType.XML, "<hnisi/>");
		run(request, true, new DigetInterceptor());
		assertTrue(request.isEncrypted());
		// The digest is hex of the RSA-encrypted MD5 of the UTF-8 data; the public key recovers
		// that MD5.
		assertArrayEquals(md5("<hnisi/>"), rsa.decrypt(publicKey, Util.hexStr2ByteArr(request.getDigest())));

		// A response signed with the other half of the pair, as a peer holding the public key
		// would send it.
		String signed = Util.byteArr2HexStr(rsa.encrypt(publicKey, md5("<resp/>")));
		IDTO response = dto(IDTO.DataType.XML, "<resp/>");
		response.setDigest(signed);
		response.setEncrypted(true);
		// Passing means no exception: the configured private key verified the digest against the
		// data.
		run(response, false, new DigetInterceptor());

		// Same signature over different data must fail verification.
		IDTO changed = dto(IDTO.DataType.XML, "<resp changed/>");
		changed.setDigest(signed);
		changed.setEncrypted(true);
		try {
			run(changed, false, new DigetInterceptor());
			fail("a changed response passed");
		} catch (AgentException e) {
			// The message is compared exactly, including its inner space.
			assertEquals("数据摘要验 证失败!", e.getMessage());
		}
	}

	/**
	 * Digests the UTF-8 bytes, the encoding the interceptor's digest matches here.
	 */
	private static byte[] md5(String text) throws Exception {
		return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void encryptReplacesTheNodeWithRsaOverDesHex() throws Exception {
		// Encryption uses the public key, so only the private key in decrypt can read the values.
		AgentConfig.INIT_PARAM.setEncryptKey(Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
		IDTO attr = dto(IDTO.DataType.XML, "<hnisi><body><params><param key=\"pwd\" val=\"密码1\"/></params></body></hnisi>");
		run(attr, true, new EntryptInterceptor());
		assertTrue(attr.isEncrypted());
		assertEquals("密码1", decrypt(XmlHelper.getNodeAttrValByXpath(XmlHelper.parseText(attr.getData(), null),
				"/hnisi/body/params/param[@key='pwd']", "val")));

		// The JSON param key is upper case, yet lookup by "pwd" finds it, since MsgHelper matches
		// names in any case.
		IDTO json = dto(IDTO.DataType.JSON, "{\"body\":{\"params\":[{\"key\":\"PWD\",\"val\":\"密码3\"}]}}");
		run(json, true, new EntryptInterceptor());
		assertEquals("密码3", decrypt(MsgHelper.findEncryptNodeVal(Util.fromJson(json.getData(), Hnisi.class), "pwd")));

		// An empty attribute name makes the interceptor encrypt the element text at the given path
		// instead of an attribute; these settings remain for any later test.
		AgentConfig.INIT_PARAM.setEncryptNodeAttrName("");
		AgentConfig.INIT_PARAM.setEncryptNodePath("/hnisi/body/pwd");
		IDTO text = dto(IDTO.DataType.XML, "<hnisi><body><pwd>密码2</pwd></body></hnisi>");
		run(text, true, new EntryptInterceptor());
		assertEquals("密码2", decrypt(XmlHelper.findNodeByXpath(XmlHelper.parseText(text.getData(), null),
				"/hnisi/body/pwd").getText()));
	}

	/**
	 * Reverses the encryption: RSA with the private key, then DES keyed by today's yyyyMMdd, so
	 * encryption and this call must fall on the same date.
	 */
	private static String decrypt(String hex) throws Exception {
		byte[] des = new RSAEncryptor().decrypt(pair.getPrivate().getEncoded(), Util.hexStr2ByteArr(hex));
		byte[] plain = new DESEncryptor().decrypt(DateUtil.CurDate.YYYYMMDD.getDate().getBytes(), des);
		return new String(plain, StandardCharsets.UTF_8);
	}
}
