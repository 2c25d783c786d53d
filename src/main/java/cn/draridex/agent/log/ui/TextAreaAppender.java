/*
 * log4j appender that writes each formatted event into one AWT TextArea, shared by all instances
 * through static fields that setTextArea must set before logging starts. After each append the
 * text is cut from the front so that only the last maxLength characters remain.
 */
package cn.draridex.agent.log.ui;

import java.awt.TextArea;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class TextAreaAppender extends AppenderSkeleton {
	private static TextArea textArea;
	private static int maxLength;

	public static TextArea getTextArea() {
		return textArea;
	}

	public static void setTextArea(TextArea aTextArea, int maxLength) {
		textArea = aTextArea;
		TextAreaAppender.maxLength = maxLength;
	}

	protected void append(LoggingEvent le) {
		String msg = this.layout.format(le);
		textArea.appendText(msg);
		// 只保留最后maxLength个字符
		String text = textArea.getText();
		if (text.length() > maxLength) {
			textArea.setText(text.substring(text.length() - maxLength));
		}
	}

	public void close() {

	}

	public boolean requiresLayout() {
		return true;
	}
}
