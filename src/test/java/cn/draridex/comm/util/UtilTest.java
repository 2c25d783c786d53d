/*
 * Covers Util's reflective bean access on AgentConfig.InitParam, Util.objectClone on an
 * interceptor list, and CoderUtils' GBK and UTF-8 conversion between strings that hold one byte
 * per char.
 */
package cn.draridex.comm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import cn.draridex.agent.AgentConfig;
import cn.draridex.comm.interceptor.CompressInterceptor;
import cn.draridex.comm.interceptor.IInterceptor;
import cn.draridex.comm.interceptor.LogInterceptor;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import org.junit.Test;

public class UtilTest {

	@Test
	public void setBeanValConvertsAgentXmlText() throws Exception {
		AgentConfig.InitParam param = new AgentConfig.InitParam();
		// Text values as agent.xml gives them are converted to each property's type: int, boolean,
		// String.
		Util.setBeanVal(param, "port", "9090");
		Util.setBeanVal(param, "encrypt", "true");
		Util.setBeanVal(param, "dType", "JSON");
		Util.setBeanVal(param, "timeout", "30");
		assertEquals(9090, param.getPort());
		assertTrue(param.isEncrypt());
		assertEquals("JSON", param.getdType());
		// Timeout given as "30" reads back as 30000.
		assertEquals(30000, param.getTimeout());
		// getBeanVal turns the int property back into text.
		assertEquals("9090", Util.getBeanVal(param, "port", ""));
	}

	@Test
	public void objectCloneGivesAnIndependentList() throws Exception {
		LinkedList<IInterceptor> interceptors = new LinkedList<IInterceptor>();
		interceptors.add(new LogInterceptor());
		interceptors.add(new CompressInterceptor());
		// The copy holds new interceptor objects: its first element is not the original's.
		LinkedList<IInterceptor> copy = Util.objectClone(interceptors);
		// Polling the copy removes only from the copy; the original keeps both entries.
		assertNotSame(interceptors.getFirst(), copy.pollFirst());
		assertEquals(2, interceptors.size());
		assertTrue(copy.getFirst() instanceof CompressInterceptor);
	}

	@Test
	public void coderUtilsRoundTripsAndKeepsAscii() {
		String text = "中文数据";
		// GBK bytes held as ISO-8859-1 chars, one per byte.
		String gbk = new String(text.getBytes(Charset.forName("GBK")), StandardCharsets.ISO_8859_1);
		String utf8 = CoderUtils.gbk2utf8(gbk);
		// The result is UTF-8 bytes in the same one-char-per-byte form.
		assertEquals(new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1), utf8);
		// Converting back restores the GBK form exactly.
		assertEquals(gbk, CoderUtils.utf82gbk(utf8));
		// ASCII has the same bytes in GBK and UTF-8, so it passes through unchanged.
		assertEquals("<a>ascii</a>", CoderUtils.gbk2utf8("<a>ascii</a>"));
	}
}
