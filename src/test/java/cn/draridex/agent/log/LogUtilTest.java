/*
 * Points the agent's loggers at a fresh temporary directory, calls LogUtil.init once, and checks
 * that each log reaches its own file: system lines go to syslog.log, requests to
 * req/requestLog.log and responses to responsetLog.log. All of the logger settings are made before
 * LogUtil.init is called. The file appenders are asynchronous, so assertions keep polling a file
 * instead of reading it once.
 */
package cn.draridex.agent.log;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.model.AgentLogger;
import cn.draridex.agent.model.DTO;
import cn.draridex.comm.interceptor.InterceptChain;
import cn.draridex.comm.interceptor.LogInterceptor;
import cn.draridex.comm.model.IDTO;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.BeforeClass;
import org.junit.Test;

public class LogUtilTest {
	private static File dir;

	@BeforeClass
	public static void init() throws Exception {
		dir = Files.createTempDirectory("agent-logs").toFile();
		AgentConfig.LOGGER.setDirPath(dir.getPath());
		AgentLogger.SYSLOG.setAppender("file");
		AgentLogger.REQUESTLOG.setAppender("file");
		// A relative dirPath places the request log in a subdirectory, as the req/ paths asserted
		// below show.
		AgentLogger.REQUESTLOG.setDirPath("req");
		AgentLogger.REQUESTLOG.setLevel("INFO");
		AgentLogger.RESPONSELOG.setAppender("file");
		AgentLogger.RESPONSELOG.setLevel("DEBUG");
		LogUtil.init();
	}

	/**
	 * The file appenders are asynchronous: wait for the line.
	 */
	private static void assertLogged(String path, String line) throws Exception {
		File file = new File(dir, path);
		String text = "";
		// Polls up to 50 times at 100 ms intervals, about five seconds in all, rereading the whole
		// file each time. A file that does not exist yet reads as empty.
		for (int i = 0; i < 50 && !text.contains(line); i++) {
			Thread.sleep(100);
			text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
		}
		assertTrue(path + ": " + text, text.contains(line));
	}

	@Test
	public void eachLogGoesToItsFileAndLogInterceptorWritesBothDirections() throws Exception {
		LogUtil.info("system started");
		IDTO dto = new DTO();
		dto.setData("<request/>");
		InterceptChain chain = new InterceptChain();
		chain.addIntercept(new LogInterceptor());
		// The default chain handles the request direction and the chain built with false handles
		// the response. The same DTO, given new data, goes through each chain.
		chain.intercept(dto, chain);
		dto.setData("<response/>");
		chain = new InterceptChain(false);
		chain.addIntercept(new LogInterceptor());
		chain.intercept(dto, chain);
		assertLogged("syslog.log", "[INFO]: system started");
		assertLogged("req/requestLog.log", "[INFO]: <request/>");
		assertLogged("responsetLog.log", "[INFO]: <response/>");
	}

	@Test
	public void debugResponseWritesAtDebug() throws Exception {
		LogUtil.debugResponse("debug line");
		assertLogged("responsetLog.log", "[DEBUG]: debug line");
	}

	@Test
	public void requestAndResponseLogAtTheirOwnLevelUnderAQuieterRoot() throws Exception {
		Logger root = Logger.getRootLogger();
		Level level = root.getLevel();
		// Raising the root logger to WARN shows that the request and response loggers still
		// produce their INFO output. The finally block restores the root level for the other
		// tests.
		root.setLevel(Level.WARN);
		try {
			LogUtil.infoRequest("<quiet request/>");
			LogUtil.infoResponse("<quiet response/>");
		} finally {
			root.setLevel(level);
		}
		assertLogged("req/requestLog.log", "[INFO]: <quiet request/>");
		assertLogged("responsetLog.log", "[INFO]: <quiet response/>");
	}

	@Test
	public void libraryLoggersShareTheSyslogFileAppender() {
		// Looks the appender up by name on the root logger and expects the same instance, not a
		// copy, on each library logger.
		Appender syslog = Logger.getRootLogger().getAppender("syslogAsyncAppender");
		assertNotNull(syslog);
		for (String name : new String[] { "org.eclipse.jetty", "org.apache", "org.springframework" }) {
			assertSame(name, syslog, Logger.getLogger(name).getAppender("syslogAsyncAppender"));
		}
	}
}
