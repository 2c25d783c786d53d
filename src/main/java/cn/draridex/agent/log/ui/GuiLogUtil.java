package cn.draridex.agent.log.ui;

import java.io.IOException;

public class GuiLogUtil {
	public static void bind(ILogGuiWidget guiWidget) throws IOException {
		// The 2048 lands in the intervalTime parameter of the two-argument constructor, so the
		// pipe keeps its default size and each line is followed by a 2048 ms pause.
		new Thread(new LogGuiAppender(guiWidget, 2048)).start();
	}
}
