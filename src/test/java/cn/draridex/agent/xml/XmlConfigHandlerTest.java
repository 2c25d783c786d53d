/*
 * Parses the agent.xml on the classpath into the static AgentConfig and AgentLogger settings and
 * checks the bound values. It then checks that save writes a changed proxy setting back to the
 * file, and that a failing XmlHelper write leaves the file's bytes unchanged. Tests that change
 * the file read its bytes first and write them back in finally.
 */
package cn.draridex.agent.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.exception.AgentException;
import cn.draridex.agent.model.AgentLogger;
import cn.draridex.comm.Environment;
import cn.draridex.comm.util.Util;
import cn.draridex.comm.xml.XmlHelper;
import cn.draridex.comm.xml.XmlProsessAbstract;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.dom4j.Document;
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
		// Resolves the classpath resource to a file path. This works only when resources are plain
		// files, not entries inside a jar.
		Path file = Paths.get(Util.getResourcePath(Environment.AGENT_XML).toURI());
		byte[] original = Files.readAllBytes(file);
		try {
			XmlConfigHandler.parse();
			AgentConfig.PROXYS.get(0).setUrl("http://127.0.0.1:9090/changed?wsdl");
			XmlConfigHandler.save();
			// Clearing the list before reparsing shows that the changed URL is read from the file,
			// not left over from the earlier parse.
			AgentConfig.PROXYS.clear();
			XmlConfigHandler.parse();
			assertEquals("http://127.0.0.1:9090/changed?wsdl", AgentConfig.PROXYS.get(0).getUrl());
			assertEquals(8888, AgentConfig.INIT_PARAM.getPort());
		} finally {
			Files.write(file, original);
		}
	}

	@Test
	public void aFailingWriteLeavesAgentXmlAsItWas() throws Exception {
		Path file = Paths.get(Util.getResourcePath(Environment.AGENT_XML).toURI());
		byte[] original = Files.readAllBytes(file);
		try {
			XmlHelper.doAction(Environment.AGENT_XML, new XmlProsessAbstract() {
				@Override
				public void write(Document document) throws Exception {
					throw new AgentException("写入失败");
				}

				@Override
				public boolean isRead() {
					// isRead returning false selects the write path, so write runs and its
					// exception propagates out of doAction.
					return false;
				}
			});
			fail("the write error was lost");
		} catch (AgentException expected) {
			assertArrayEquals(original, Files.readAllBytes(file));
		} finally {
			Files.write(file, original);
		}
	}
}
