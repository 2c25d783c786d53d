/*
 * Stand-in, not part of the agent: a small replacement for the backend business web service
 * (CommService) that the agent's webservice proxies call. Its operations login and process each
 * take (dType, ywfl, fn, data), data being the request DTO as JSON, and answer that DTO as JSON
 * with the param OPERATION set to the operation served. When the request carries a digest, the
 * answer's digest is the MD5 hex of the answer's data in utf-8 as sent, RSA-encrypted with the key
 * given as second argument (Base64, the other half of agent.xml's encryptKey) and marked encrypted,
 * or left plain without a key.
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=commservice.CommService -Dexec.classpathScope=test
 *        [-Dexec.args="<address> <key>"]
 */
package commservice;

import cn.draridex.agent.model.DTO;
import cn.draridex.comm.security.MessageDigestUtil;
import cn.draridex.comm.security.RSAEncryptor;
import cn.draridex.comm.util.Util;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

@WebService
public class CommService {
	public static final String ADDRESS = "http://127.0.0.1:8080/web/services/CommService";

	private String key;

	public String login(String dType, String ywfl, String fn, String data) {
		return answer("login", data);
	}

	public String process(String dType, String ywfl, String fn, String data) {
		return answer("process", data);
	}

	private String answer(String operation, String data) {
		DTO dto = Util.fromJson(data, DTO.class);
		dto.addParam("OPERATION", operation);
		if (dto.getDigest() != null) {
			try {
				String digest = MessageDigestUtil.createDigestAsHexStr(dto.getData().getBytes("utf-8"));
				if (key != null) {
					digest = Util.byteArr2HexStr(new RSAEncryptor().encrypt(Util.getBytes(key), Util.hexStr2ByteArr(digest)));
				}
				dto.setDigest(digest);
				dto.setEncrypted(key != null);
			} catch (Exception e) {
				throw new RuntimeException("answer digest failed", e);
			}
		}
		return Util.toJson(dto);
	}

	public static void main(String[] args) {
		String address = args.length > 0 ? args[0] : ADDRESS;
		CommService service = new CommService();
		service.key = args.length > 1 ? args[1] : null;
		Endpoint.publish(address, service);
		System.out.println("CommService stand-in: " + address + "?wsdl");
	}
}
