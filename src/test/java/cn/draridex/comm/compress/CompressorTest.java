/*
 * Checks two compression paths: ProcessHandler.main must print a sample message that decodes to
 * the expected hnisi XML, and each ICompressor must round-trip UTF-8 text and reject bytes it did
 * not produce.
 */
package cn.draridex.comm.compress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.draridex.agent.exception.AgentException;
import cn.draridex.agent.server.ProcessHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CompressorTest {

	@Test
	public void processHandlerSampleDecodesToHnisiXml() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush and UTF-8 here match the decoding at the read-back below, so Chinese text
		// printed by main survives capture.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			ProcessHandler.main(new String[0]);
		} finally {
			// Restored in finally so a throwing main cannot leave System.out redirected for later
			// tests.
			System.setOut(out);
		}
		String xml = buf.toString("UTF-8").trim();
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?>"));
		assertTrue(xml, xml.contains("<param key=\"ywlb\" val=\"rlzyjk\"/>"));
		assertTrue(xml, xml.endsWith("</hnisi>"));
	}

	@Test
	public void roundTripsAndRefusesMalformedInput() {
		byte[] text = "江油大桥 compress 江油大桥 compress 江油大桥".getBytes(StandardCharsets.UTF_8);
		// The same round trip and rejection rules are required of both the gzip and the zlib
		// format.
		for (ICompressor compressor : new ICompressor[] { new GzipCompressor(), new ZlibCompressor() }) {
			assertArrayEquals(text, compressor.decompress(compressor.compress(text)));
			try {
				// Plain text must raise AgentException; returning anything at all falls through to
				// fail.
				compressor.decompress("not compressed".getBytes(StandardCharsets.UTF_8));
				fail(compressor.getClass().getSimpleName() + " took malformed input");
			} catch (AgentException expected) {
			}
		}
	}
}
