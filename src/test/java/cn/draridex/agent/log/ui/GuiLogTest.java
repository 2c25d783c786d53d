/*
 * Checks that GuiLogUtil.bind delivers each line logged through a named root appender to a widget.
 * Also checks that TextAreaAppender keeps only the last maxLength characters in its area.
 */
package cn.draridex.agent.log.ui;

import static org.junit.Assert.assertEquals;

import java.awt.TextArea;
import java.io.StringWriter;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/**
 * TextArea needs a display: the tests run under Xvfb.
 */
public class GuiLogTest {

	@Test
	public void bindDeliversEachLoggedLineToTheWidgetPromptly() throws Exception {
		WriterAppender appender = new WriterAppender(new PatternLayout("%m%n"), new StringWriter());
		// The name guiLog matches what the widget below returns from getName.
		appender.setName("guiLog");
		Logger.getRootLogger().addAppender(appender);
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		GuiLogUtil.bind(new ILogGuiWidget() {
			public String getName() {
				return "guiLog";
			}

			public void log(String message) {
				lines.add(message);
			}
		});
		Logger.getRootLogger().info("第一行");
		Logger.getRootLogger().info("second line");
		// poll waits up to one second for each line, so slow delivery fails the test with null
		// instead of hanging it.
		assertEquals("第一行", lines.poll(1, TimeUnit.SECONDS));
		assertEquals("second line", lines.poll(1, TimeUnit.SECONDS));
	}

	@Test
	public void textAreaAppenderKeepsTheLastMaxLengthCharacters() {
		TextArea area = new TextArea();
		TextAreaAppender.setTextArea(area, 20);
		TextAreaAppender appender = new TextAreaAppender();
		appender.setLayout(new PatternLayout("%m%n"));
		Logger logger = Logger.getLogger("textArea");
		logger.addAppender(appender);
		logger.info("first line");
		assertEquals("first line\n", area.getText());
		logger.info("second line");
		// With maxLength 20, "first line\n" (11 chars) plus "second line\n" (12 chars) makes 23,
		// so the first 3 chars are dropped, leaving "st line\nsecond line\n".
		assertEquals("st line\nsecond line\n", area.getText());
	}
}
