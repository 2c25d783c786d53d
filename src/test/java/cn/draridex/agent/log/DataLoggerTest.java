/*
 * Checks that DataLoggerAppenderAbstract writes each formatted YwData record only to the
 * QuietWriter registered under the record's name, and leaves the other writers untouched. Also
 * checks that Errorhandler writes its message followed by the exception's stack trace to a stream.
 */
package cn.draridex.agent.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.helpers.OnlyOnceErrorHandler;
import org.apache.log4j.helpers.QuietWriter;
import org.junit.Test;

public class DataLoggerTest {

	@Test
	public void writesTheFormattedRecordToTheWriterItNames() throws Exception {
		StringWriter yw = new StringWriter();
		StringWriter other = new StringWriter();
		Map<String, QuietWriter> writers = new HashMap<String, QuietWriter>();
		writers.put("yw", new QuietWriter(yw, new OnlyOnceErrorHandler()));
		writers.put("other", new QuietWriter(other, new OnlyOnceErrorHandler()));
		// The lambda formats a record as name=data followed by a newline, and the expected text
		// below follows directly from that.
		DataLoggerAppenderAbstract appender = new DataLoggerAppenderAbstract(
				data -> data.getName() + "=" + data.getData() + "\n", writers);
		YwData data = new YwData();
		data.setName("yw");
		data.setData("业务数据");
		appender.append(data);
		assertEquals("yw=业务数据\n", yw.toString());
		assertEquals("", other.toString());
	}

	@Test
	public void errorhandlerWritesTheMessageAndTheException() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Errorhandler(out).log("日志写入失败:", new IllegalStateException("boom"));
		// The output is decoded as UTF-8 so that the Chinese prefix compares correctly.
		String text = out.toString("utf-8");
		assertTrue(text, text.startsWith("日志写入失败:java.lang.IllegalStateException: boom"));
		// The exception is created inside this test, so its stack trace includes a frame from this
		// class.
		assertTrue(text, text.contains("at cn.draridex.agent.log.DataLoggerTest"));
	}
}
