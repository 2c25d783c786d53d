/*
 * Serializable settings holder for the agent's logging: output pattern, level, rolling-file
 * limits, directory, encoding and file suffix, plus four named SubLog definitions shared as static
 * constants. SubLog carries per-log settings (enable flag, level, appender, directory, path and
 * file-name formats, business-type map), and Ywlb is a simple id/name pair. Both getDirPath
 * methods replace backslashes with Environment.FILE_SEPARATOR and return an empty string for a
 * null path. Only the top-level getDirPath also ensures a trailing separator.
 */
package cn.draridex.agent.model;

import cn.draridex.comm.Environment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AgentLogger implements Serializable {
	private static final long serialVersionUID = -2982167947376190148L;
	private String suffix = ".log";
	public final static String LOG_APPENDER_CONSOLE = "console";
	public final static String LOG_APPENDER_FILE = "file";
	private boolean enable = true;
	/**
	 * log4j PatternLayout conversion pattern: month-day time with milliseconds in brackets, then
	 * the priority in brackets, the message and a line separator.
	 */
	private String pattern = "[%d{MM-dd HH:mm:ss,SSS}] [%p]: %m%n";

	private int bufferSize = 1024;
	// ROLLFILE的最大大小
	private int maxFileSize = 100;
	private int maxBackupIndex = 15;
	private String level = "DEBUG";
	private String dirPath = "";
	private String encoding = "utf-8";

	/**
	 * 系统日志
	 */
	public final static SubLog SYSLOG = new SubLog("syslog");

	/**
	 * 交易请求记录
	 */
	public final static SubLog REQUESTLOG = new SubLog("requestLog");

	/**
	 * 交易响应记录
	 */
	public final static SubLog RESPONSELOG = new SubLog("responsetLog");

	/**
	 * 业务类日志
	 */
	public final static SubLog YWLOG = new SubLog("ywLog");

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public int getBufferSize() {
		return bufferSize;
	}

	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	public int getMaxFileSize() {
		return maxFileSize;
	}

	public void setMaxFileSize(int maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	public int getMaxBackupIndex() {
		return maxBackupIndex;
	}

	public void setMaxBackupIndex(int maxBackupIndex) {
		this.maxBackupIndex = maxBackupIndex;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * Example, if FILE_SEPARATOR is "/": "logs\\app" becomes "logs/app/", and "logs/app/" is
	 * returned unchanged.
	 */
	public String getDirPath() {
		if (null != dirPath) {
			// Backslashes are converted first, so the trailing-separator test below sees the
			// normalised form.
			String tmp = dirPath.replace("\\", Environment.FILE_SEPARATOR);
			if (!tmp.endsWith(Environment.FILE_SEPARATOR)) {
				tmp += Environment.FILE_SEPARATOR;
			}
			return tmp;
		} else {
			return "";
		}
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * Named log definition whose name is fixed at construction and has no setter; enable starts
	 * false, unlike AgentLogger's own flag, and the other fields start null until set.
	 */
	public static class SubLog implements Serializable {
		private static final long serialVersionUID = -8169036153613995585L;
		/**
		 * 业务类配置
		 */
		public final static List<Ywlb> YWLB = new ArrayList<Ywlb>(1);
		private String name;
		private boolean enable;
		private String level;
		private String appender;
		private String dirPath;
		/**
		 * 日志路径
		 */
		private String pathFormat;
		/**
		 * 文件命名规则
		 */
		private String fileNameFormat;

		/**
		 * 业务类型
		 */
		private Map<String, String> ywlbMap;

		public SubLog(String name) {
			this.name = name;
		}

		/**
		 * Returns the stored map itself, so changes made by the caller affect this SubLog.
		 */
		public Map<String, String> getYwlbMap() {
			return ywlbMap;
		}

		public void setYwlbMap(Map<String, String> ywlbMap) {
			this.ywlbMap = ywlbMap;
		}

		public boolean isEnable() {
			return enable;
		}

		public void setEnable(boolean enable) {
			this.enable = enable;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		public String getAppender() {
			return appender;
		}

		public void setAppender(String appender) {
			this.appender = appender;
		}

		/**
		 * Unlike AgentLogger.getDirPath, no trailing separator is added here, so the result ends
		 * however the configured value ends.
		 */
		public String getDirPath() {
			if (null != dirPath) {
				return dirPath.replace("\\", Environment.FILE_SEPARATOR);
			} else {
				return "";
			}
		}

		public void setDirPath(String dirPath) {
			this.dirPath = dirPath;
		}

		public String getPathFormat() {
			return pathFormat;
		}

		public void setPathFormat(String pathFormat) {
			this.pathFormat = pathFormat;
		}

		public String getFileNameFormat() {
			return fileNameFormat;
		}

		public void setFileNameFormat(String fileNameFormat) {
			this.fileNameFormat = fileNameFormat;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Plain id/name pair for a business type; both fields start null.
	 */
	public static class Ywlb implements Serializable {
		private static final long serialVersionUID = 916127484928609312L;
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
