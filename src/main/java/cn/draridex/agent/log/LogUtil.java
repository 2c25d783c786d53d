/*
 * Configures log4j from AgentConfig.LOGGER and offers static shortcuts for logging. init must run
 * first. It creates the log directory and resets the root logger, then gives the root, request and
 * response loggers console and/or file appenders according to each sub-log's appender list. Last,
 * it caps the Jetty, Apache and Spring loggers at ERROR and sends their output to the system log.
 * File output goes through an AsyncAppender that wraps a RollingFileAppender. General messages go
 * to the root logger, and the request and response helpers use their own loggers.
 */
package cn.draridex.agent.log;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.exception.AgentException;
import cn.draridex.agent.model.AgentLogger;
import cn.draridex.comm.Environment;
import cn.draridex.comm.util.Util;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.AsyncAppender;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * 日志功能类
 * 
 * 
 */
public class LogUtil {

	private static Logger LOGGER_ROOT = Logger.getRootLogger();

	/**
	 * These loggers are looked up by name when the class loads, so the handles exist before init;
	 * init only configures them.
	 */
	private static Logger LOGGER_REQUEST = Logger.getLogger(AgentConfig.LOGGER.REQUESTLOG.getName());
	private static Logger LOGGER_RESPONSE = Logger.getLogger(AgentConfig.LOGGER.RESPONSELOG.getName());

	/**
	 * Created in init and shared by every logger whose appender list names console, so all console
	 * output passes through this one appender.
	 */
	private static ConsoleAppender consoleAppender = null;

	public static void init() throws Exception {

		File file = new File(AgentConfig.LOGGER.getDirPath());
		if (!file.exists()) {
			file.mkdirs();
		}

		// Clearing root first means a repeated init does not leave the earlier appenders on the
		// root logger.
		LOGGER_ROOT.removeAllAppenders();

		LOGGER_ROOT.setLevel(Level.toLevel(AgentConfig.LOGGER.getLevel()));
		// With additivity off, each logger's events stay out of ancestor appenders, so request and
		// response lines do not also land in the system log.
		LOGGER_ROOT.setAdditivity(false);

		LOGGER_REQUEST.setAdditivity(false);
		
		LOGGER_RESPONSE.setAdditivity(false);
		
		// This must exist before setupAppender runs, because setupAppender attaches this shared
		// instance.
		consoleAppender = new ConsoleAppender(new PatternLayout(AgentConfig.LOGGER.getPattern()));

		// Root must be set up before closeLogOut, which finds the syslog AsyncAppender on root by
		// its name.
		setupAppender(LOGGER_ROOT, AgentLogger.SYSLOG,false);
		setupAppender(LOGGER_REQUEST,AgentLogger.REQUESTLOG,false);
		setupAppender(LOGGER_RESPONSE,AgentLogger.RESPONSELOG,false);
		
		
		closeLogOut();

	}
	
	
	/**
	 * 关闭 容器 log 输出，只能在 init后调用才能生效
	 */
	private static void closeLogOut(){
		
		// Each library logger gets level ERROR and no additivity. noConfig is true so the
		// sub-log's level is skipped and file output reuses root's syslog appender.
		Logger jettyL = Logger.getLogger("org.eclipse.jetty");
		jettyL.setLevel(Level.ERROR);
		jettyL.setAdditivity(false);
		setupAppender(jettyL,AgentLogger.SYSLOG,true);
		
		
		Logger apacheL =  Logger.getLogger("org.apache");
		apacheL.setLevel(Level.ERROR);
		apacheL.setAdditivity(false);
		setupAppender(apacheL,AgentLogger.SYSLOG,true);
		
		Logger springL =  Logger.getLogger("org.springframework");
		springL.setLevel(Level.ERROR);
		springL.setAdditivity(false);
		setupAppender(springL,AgentLogger.SYSLOG,true);
	}

	private static void setupAppender(Logger logger ,AgentLogger.SubLog sublog , boolean noConfig) {
		
		
		// When noConfig is false, a non-empty sub-log level overrides the level just set on the
		// logger. log4j's Level.toLevel turns an unrecognised string into DEBUG.
		if(!noConfig && !Util.isEmpty(sublog.getLevel())){
			logger.setLevel(Level.toLevel(sublog.getLevel()));
		}
			
		
		// An empty appender list falls back to console output only.
		String appenderStr = sublog.getAppender();
		if(Util.isEmpty(appenderStr))
			appenderStr = AgentLogger.LOG_APPENDER_CONSOLE;
		
		// Items are lower-cased and split on commas without trimming. An item with surrounding
		// spaces, or one that equals neither constant, adds no appender.
		for(String sItem : appenderStr.toLowerCase().split(",")){
			if(AgentLogger.LOG_APPENDER_CONSOLE.equals(sItem))
				logger.addAppender(consoleAppender);
			// Each "file" item builds a new file appender, so listing it twice opens two appenders
			// on the same file. The library loggers (noConfig) share the root's syslog file
			// appender, so one appender writes and rolls that file.
			if(AgentLogger.LOG_APPENDER_FILE.equals(sItem))
				logger.addAppender(noConfig ? LOGGER_ROOT.getAppender(sublog.getName() + "AsyncAppender") : appenderInstance(sublog));
		}
		
		
		
	}

	/**
	 * 调试日志输出开关
	 * 
	 * @return
	 */
	public static boolean isDebugEnabled() {
		return LOGGER_ROOT.isDebugEnabled();
	}

	/**
	 * 信息日志输出开关
	 * 
	 * @return
	 */
	public static boolean isInfoEnabled() {
		return LOGGER_ROOT.isInfoEnabled();
	}

	private static AsyncAppender appenderInstance(AgentLogger.SubLog sublog){
		
		
		// The path is the log directory, a separator if it lacks one, the sub-log's own directory
		// plus a separator if one is set, then the name and suffix. For example, dir logs, subdir
		// req, name request and suffix .log give logs/req/request.log.
		StringBuffer logPath = new StringBuffer(AgentConfig.LOGGER.getDirPath());
		if(!AgentConfig.LOGGER.getDirPath().endsWith(Environment.FILE_SEPARATOR)){
			logPath.append(Environment.FILE_SEPARATOR);
		}
		
		if(!Util.isEmpty(sublog.getDirPath())){
			logPath.append(sublog.getDirPath());
			if(!sublog.getDirPath().endsWith(Environment.FILE_SEPARATOR)){
				logPath.append(Environment.FILE_SEPARATOR);
			}
		}
		
		logPath
		.append(sublog.getName())
		.append(AgentConfig.LOGGER.getSuffix());
		
		
		RollingFileAppender rollingFileAppender;
		try {
			// The third argument, true, appends to an existing file instead of truncating it.
			rollingFileAppender = new RollingFileAppender(new PatternLayout(AgentConfig.LOGGER.getPattern()), logPath.toString(), true);
			rollingFileAppender.setEncoding(AgentConfig.LOGGER.getEncoding());
			rollingFileAppender.setBufferSize(AgentConfig.LOGGER.getBufferSize());
			// getMaxFileSize counts megabytes, so 10 becomes the size string 10MB.
			rollingFileAppender.setMaxFileSize(String.valueOf(AgentConfig.LOGGER.getMaxFileSize()) + "MB");
			rollingFileAppender.setMaxBackupIndex(AgentConfig.LOGGER.getMaxBackupIndex());
			rollingFileAppender.setName(sublog.getName() + "RollingFileAppender");
			
			// log4j's AsyncAppender hands events to a background thread, so logging calls do not
			// wait on file I/O. Its name, the sub-log name plus AsyncAppender, is what
			// setupAppender looks up on root.
			AsyncAppender asyncAppender = new AsyncAppender();
			// 设置缓冲的消息数
			asyncAppender.setBufferSize(AgentConfig.LOGGER.getBufferSize());
			// 增加附加器
			asyncAppender.addAppender(rollingFileAppender);
			asyncAppender.setName(sublog.getName() + "AsyncAppender");

			return asyncAppender;

		} catch (IOException e) {
			// AgentException needs no throws clause here, so it is unchecked and propagates out of
			// init through setupAppender.
			throw new AgentException("初始化日志文件失败，" + e.getLocalizedMessage(), e);
		}
	}
	
	/**
	 * Unlike the two-argument form, this skips the isInfoEnabled check. log4j still applies the
	 * level inside info, so the output is the same.
	 */
	public static void info(Object message) {
			LOGGER_ROOT.info(message);
	}

	public static void info(Object message, Throwable e) {
		if(isInfoEnabled())
			LOGGER_ROOT.info(message, e);
	}

	public static void debug(Object message) {
		if (isDebugEnabled())
			LOGGER_ROOT.debug(message);
	}

	public static void debug(Object message, Throwable e) {
		if (LogUtil.isDebugEnabled())
			LOGGER_ROOT.debug(message, e);
	}

	public static void error(Object message) {
		LOGGER_ROOT.error(message);
	}

	public static void error(Object message, Throwable e) {
		LOGGER_ROOT.error(message, e);
	}

	public static void warn(Object message) {
		LOGGER_ROOT.warn(message);
	}

	public static void warn(Object message, Throwable e) {
		LOGGER_ROOT.warn(message, e);
	}
	/**
	 * Checks the request logger's own level, which differs from root's when its sub-log sets a
	 * level.
	 */
	public static void infoRequest(Object message) {
		if(LOGGER_REQUEST.isInfoEnabled())
			LOGGER_REQUEST.info(message);
	}
	public static void debugRequest(Object message) {
		if(LOGGER_REQUEST.isDebugEnabled())
			LOGGER_REQUEST.debug(message);
	}
	public static void debugResponse(Object message) {
		if(LOGGER_RESPONSE.isDebugEnabled())
			LOGGER_RESPONSE.debug(message);
	}
	public static void infoResponse(Object message) {
		if(LOGGER_RESPONSE.isInfoEnabled())
			LOGGER_RESPONSE.info(message);
	}

	/**
	 * LogManager.shutdown closes log4j's appenders. After that, all three logger fields are set to
	 * null, so the static helpers have no logger until the class is loaded again.
	 */
	public static void shutdownLogger() {
		try {
			LogManager.shutdown();
			LOGGER_REQUEST = null;
			LOGGER_RESPONSE = null;
			LOGGER_ROOT = null;
		} catch (Exception e) {
			LOGGER_ROOT.error("停止日志服务失败，" + e.getLocalizedMessage(), e);
		}
	}
}
