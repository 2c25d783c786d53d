/*
 * Starts a thread that forwards root-logger appender output to the widget.
 */
package cn.draridex.agent.log.ui;

import java.io.IOException;

public class GuiLogUtil {
	public static void bind(ILogGuiWidget guiWidget) throws IOException {
		new Thread(new LogGuiAppender(guiWidget, 2048)).start();
	}
}
