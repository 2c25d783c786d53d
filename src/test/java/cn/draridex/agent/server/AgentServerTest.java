/*
 * Publishes the Backend service, runs AgentServer.main on a daemon thread, and waits until the
 * agent serves its facade WSDL on port 8888. It then tests both facade endpoints end to end.
 * Payloads round-trip, calls reach the backend with a lower-cased data type, and bad input comes
 * back as a fault or as a returned message. The proxy facade takes its data type and ywfl from
 * configuration.
 */
package cn.draridex.agent.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.Backend;
import cn.draridex.agent.transfers.webservice.client.JaxRsClientTest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.endpoint.dynamic.DynamicClientFactory;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * AgentServer.main with the shipped agent.xml, in front of the backend stand-in.
 */
public class AgentServerTest {
	private static final String AGENT = "http://127.0.0.1:8888";
	private static final String XML = "<?xml version='1.0' encoding='UTF-8'?><hnisi><head><version>1.0</version></head>"
			+ "<body><params><param key=\"USERID\" val=\"用户\" /></params></body></hnisi>";
	private static final String JSON = "{\"head\":{\"version\":\"1.0\"},\"body\":{\"params\":[{\"key\":\"SESSIONID\",\"val\":\"会话\"}]}}";

	@BeforeClass
	public static void start() throws Exception {
		Backend.publish();
		// A daemon thread, so the server does not keep the JVM running after the tests finish.
		Thread agent = new Thread(() -> AgentServer.main(new String[0]));
		agent.setDaemon(true);
		agent.start();
		// Polls every half second and gives up after 120 tries, about one minute.
		for (int i = 0; wsdl("/facadeService") == null; i++) {
			if (i == 120) {
				fail("the agent did not serve its WSDL");
			}
			Thread.sleep(500);
		}
	}

	private static String wsdl(String path) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(AGENT + path + "?wsdl").openConnection();
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			// Any I/O failure, including a refused connection while the agent is still starting,
			// counts as not yet served.
			return null;
		}
	}

	@Test
	public void servesBothFacadeWsdls() {
		assertTrue(wsdl("/facadeService").contains("name=\"FacadeServiceService\""));
		assertTrue(wsdl("/facadeServiceProxy").contains("name=\"FacadeServiceProxyService\""));
	}

	@Test
	public void facadeCallsComeBackFromTheBackend() throws Exception {
		JaxRsClientTest client = JaxRsClientTest.getClient(true);
		Backend.CALLS.clear();
		assertEquals(XML, client.login("XML", "EXAMPLE", XML));
		assertEquals(JSON, client.request("json", "EXAMPLE", JSON));
		// The backend sees the data type in lower case, so "XML" arrives as xml, and the facade
		// passes a null fn.
		assertEquals("[login xml EXAMPLE null, process json EXAMPLE null]", Backend.CALLS.toString());
	}

	@Test
	public void facadeFaultsCarryTheMessages() throws Exception {
		JaxRsClientTest client = JaxRsClientTest.getClient(true);
		assertFault(client, "txt", "EXAMPLE", "传入数据类型不对,系统只支持XML或JSON格式传输!");
		assertFault(client, "XML", " ", "未指定业务分类!");
	}

	private void assertFault(JaxRsClientTest client, String dType, String ywfl, String message) {
		try {
			client.request(dType, ywfl, XML);
			fail("no fault for " + dType + "/" + ywfl);
		} catch (Exception e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void facadeProxyTakesDataTypeAndYwflFromAgentXml() throws Exception {
		Client client = DynamicClientFactory.newInstance().createClient(AGENT + "/facadeServiceProxy?wsdl");
		Backend.CALLS.clear();
		// Only fn and data are passed here. The xml type and the EXAMPLE ywfl in the recorded call
		// come from configuration.
		assertEquals(XML, client.invoke("process", "F01", XML)[0]);
		assertEquals("[process xml EXAMPLE F01]", Backend.CALLS.toString());
		// With the configured ywfl blanked, the proxy facade returns the message as its result
		// instead of raising a fault. The finally block restores the value for the other tests.
		AgentConfig.INIT_PARAM.setYwfl("");
		try {
			assertEquals("未指定业务分类!", client.invoke("login", "F01", XML)[0]);
		} finally {
			AgentConfig.INIT_PARAM.setYwfl("EXAMPLE");
		}
	}
}
