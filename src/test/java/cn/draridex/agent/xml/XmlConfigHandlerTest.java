package cn.draridex.agent.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.model.AgentLogger;
import cn.draridex.comm.Environment;
import cn.draridex.comm.util.Util;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class XmlConfigHandlerTest {

	@Test
	public void parseBindsAgentXml() throws Exception {
		XmlConfigHandler.parse();
		assertEquals(8888, AgentConfig.INIT_PARAM.getPort());
		assertEquals("EXAMPLE", AgentConfig.INIT_PARAM.getYwfl());
		AgentConfig.Proxy proxy = AgentConfig.PROXYS.get(0);
		assertEquals("webservice", proxy.getProtocol());
		assertTrue(proxy.isReturn());
		assertEquals("cn.draridex.comm.interceptor.LogInterceptor", AgentConfig.INTERCEPTOR.get(0).getClassName());
		assertEquals("logs/", AgentConfig.LOGGER.getDirPath());
		assertEquals("console,file", AgentLogger.SYSLOG.getAppender());
		assertEquals("EXAMPLE", AgentLogger.SubLog.YWLB.get(0).getId());
	}

	@Test
	public void saveWritesTheProxyGroupBack() throws Exception {
		Path file = Paths.get(Util.getResourcePath(Environment.AGENT_XML).toURI());
		byte[] original = Files.readAllBytes(file);
		try {
			XmlConfigHandler.parse();
			AgentConfig.PROXYS.get(0).setUrl("http://127.0.0.1:9090/changed?wsdl");
			XmlConfigHandler.save();
			AgentConfig.PROXYS.clear();
			XmlConfigHandler.parse();
			assertEquals("http://127.0.0.1:9090/changed?wsdl", AgentConfig.PROXYS.get(0).getUrl());
			assertEquals(8888, AgentConfig.INIT_PARAM.getPort());
		} finally {
			Files.write(file, original);
		}
	}
}
