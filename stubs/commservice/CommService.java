/*
 * Stand-in, not part of the agent: a small replacement for the backend business web service
 * (CommService) that the agent's webservice proxies call. Its operations login and process each
 * take (dType, ywfl, fn, data), data being the request DTO as JSON, and answer that DTO as JSON
 * with the param OPERATION set to the operation served.
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=commservice.CommService -Dexec.classpathScope=test
 */
package commservice;

import cn.draridex.agent.model.DTO;

import com.google.gson.Gson;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

@WebService
public class CommService {
	public static final String ADDRESS = "http://127.0.0.1:8080/web/services/CommService";

	private final Gson gson = new Gson();

	public String login(String dType, String ywfl, String fn, String data) {
		return answer("login", data);
	}

	public String process(String dType, String ywfl, String fn, String data) {
		return answer("process", data);
	}

	private String answer(String operation, String data) {
		DTO dto = gson.fromJson(data, DTO.class);
		dto.addParam("OPERATION", operation);
		return gson.toJson(dto);
	}

	public static void main(String[] args) {
		String address = args.length > 0 ? args[0] : ADDRESS;
		Endpoint.publish(address, new CommService());
		System.out.println("CommService stand-in: " + address + "?wsdl");
	}
}
