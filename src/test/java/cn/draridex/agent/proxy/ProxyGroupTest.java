/*
 * Publishes the Backend service once, then checks four things. WebServiceProxy maps the login flag
 * to the login or process operation, and a backend that returns null gives a ServerException.
 * ProxyGroupHandler chains proxies in series, or runs them in parallel and answers with the proxy
 * whose return flag is set. Each configured protocol loads its own proxy class.
 */
package cn.draridex.agent.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.Backend;
import cn.draridex.agent.exception.AgentException;
import cn.draridex.agent.exception.ServerException;
import cn.draridex.agent.model.DTO;
import cn.draridex.agent.server.ComponentEmbed;
import cn.draridex.agent.server.Context;
import cn.draridex.comm.Environment;
import cn.draridex.comm.asyntask.ProxyGroupHandler;
import cn.draridex.comm.model.IDTO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * WebServiceProxy forwarding to the backend stand-in, and the proxy group around it.
 */
public class ProxyGroupTest {

	@BeforeClass
	public static void backend() {
		Backend.publish();
	}

	/**
	 * Every proxy points at the Backend WSDL; only the name, protocol and return flag differ.
	 */
	private static AgentConfig.Proxy proxy(String name, String protocol, boolean isReturn) {
		AgentConfig.Proxy proxy = new AgentConfig.Proxy();
		proxy.setName(name);
		proxy.setProtocol(protocol);
		proxy.setReturn(isReturn);
		proxy.setUrl(Backend.WSDL);
		return proxy;
	}

	private static IDTO dto(boolean login) {
		IDTO dto = new DTO();
		dto.setLogin(login);
		dto.setDataType(IDTO.DataType.XML);
		dto.setYwfl("EXAMPLE");
		dto.setData("<hnisi/>");
		return dto;
	}

	@Test
	public void webServiceProxyCallsTheLoginOrProcessOperation() throws Exception {
		WebServiceProxy proxy = new WebServiceProxy(proxy("ws", "webservice", true));
		IDTO login = proxy.request(dto(true));
		// The OPERATION parameter on the response shows which backend operation ran, and the data
		// comes back unchanged.
		assertEquals("login", login.getParam("OPERATION"));
		assertEquals("<hnisi/>", login.getData());
		assertTrue(login.isLogin());
		assertEquals("process", proxy.request(dto(false)).getParam("OPERATION"));
	}

	@Test
	public void aBackendThatAnswersNothingGivesServerException() throws Exception {
		// silent is a static flag shared with the published service, so it is reset in finally to
		// keep the later tests working.
		Backend.silent = true;
		try {
			new WebServiceProxy(proxy("ws", "webservice", true)).request(dto(false));
			fail("no ServerException");
		} catch (ServerException e) {
			assertEquals("服务器未返回信息!", e.getMessage());
		} finally {
			Backend.silent = false;
		}
	}

	@Test
	public void serialChainsEachOutputIntoTheNextProxy() throws Exception {
		ProxyGroupHandler group = new ProxyGroupHandler();
		group.addProxyHandler(new WebServiceProxy(proxy("ws", "webservice", false)));
		group.addProxyHandler(new SocketProxy(proxy("socket", "socket", false)));
		// The group passes itself as the chain. The webservice result feeds the socket proxy,
		// which appends "->SocketProxy" to the data, while OPERATION carries over from the first
		// hop.
		IDTO resp = group.serialRequest(dto(false), group);
		assertEquals("process", resp.getParam("OPERATION"));
		assertEquals("<hnisi/>->SocketProxy", resp.getData());
	}

	@Test
	public void parallelAnswersWithTheProxyMarkedReturn() throws Exception {
		ProxyGroupHandler group = new ProxyGroupHandler();
		group.addProxyHandler(new SocketProxy(proxy("socket", "socket", false)));
		group.addProxyHandler(new WebServiceProxy(proxy("ws", "webservice", true)));
		IDTO request = dto(false);
		IDTO resp = group.request(request);
		// The answer is a new object rather than the request itself, and it comes from the
		// webservice proxy, the one marked return.
		assertNotSame(request, resp);
		assertEquals("process", resp.getParam("OPERATION"));
	}

	@Test
	public void eachProtocolLoadsItsProxyClassAndAnUnknownOneStopsTheStart() throws Exception {
		// PROXYS is shared static configuration, so it is cleared to leave only the proxy under
		// test.
		AgentConfig.PROXYS.clear();
		AgentConfig.PROXYS.add(proxy("http", "http", true));
		ComponentEmbed.loadProxyApp();
		assertTrue(Environment.getRequestProxy().getFirst() instanceof HttpProxy);

		AgentConfig.PROXYS.clear();
		AgentConfig.PROXYS.add(proxy("ftp", "ftp", true));
		try {
			// An unknown protocol surfaces from Context.init as an AgentException whose message
			// names the protocol.
			Context.init();
			fail("an ftp proxy was loaded");
		} catch (AgentException e) {
			assertEquals("代理服务器参数配错误,ftp", e.getMessage());
		}
	}
}
