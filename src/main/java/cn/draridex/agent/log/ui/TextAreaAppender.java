package cn.draridex.agent.log.ui;

import java.awt.TextArea;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

/**
 * A log4j appender that appends each formatted event to one static AWT TextArea shared by all
 * instances.
 */
public class TextAreaAppender extends AppenderSkeleton {
	private static TextArea textArea;

	public static TextArea getTextArea() {
		return textArea;
	}

	public static void setTextArea(TextArea aTextArea, int maxLength) {
	}

	protected void append(LoggingEvent le) {
		// requiresLayout returns true, so log4j expects a layout to be set before events arrive.
		String msg = this.layout.format(le);
		textArea.appendText(msg);
	}

	public void close() {

	}

	public boolean requiresLayout() {
		return true;
	}
}
