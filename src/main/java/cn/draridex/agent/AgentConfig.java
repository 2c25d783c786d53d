/*
 * Holds the agent's process-wide configuration in static fields: the protocol codes and the proxy
 * class name mapped to each, the serial and parallel grouping modes, one InitParam with server and
 * transport settings, and lists of Provider, Interceptor and Proxy entries. The static block fills
 * the protocol map when the class loads, before any code can read it. InitParam setters convert
 * units as they store, so timeouts are always held in milliseconds and buffer sizes in bytes.
 * LogUtil takes its log directory, level, pattern and file settings from LOGGER.
 */
package cn.draridex.agent;

import cn.draridex.agent.model.AgentLogger;
import cn.draridex.comm.model.IDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field here is static, so serializing an AgentConfig instance carries none of this
 * configuration. InitParam, Provider and Proxy are serializable on their own; Interceptor is not.
 */
public class AgentConfig implements Serializable {

	private static final long serialVersionUID = 1633987713233172686L;

	/**
	 * SOA 通讯协议
	 * 
	 */
	public static final String PROTOCOL_WEBSERVISE = "webservice";
	/**
	 * These five codes are the keys of PROXY_PROTOCOL. A protocol string other than these has no
	 * entry in that map.
	 */
	public static final String PROTOCOL_RMI = "rmi";
	public static final String PROTOCOL_SOCKET = "socket";
	public static final String PROTOCOL_HTTP = "http";
	public static final String PROTOCOL_JMS = "jms";

	/**
	 * 代理分组请求类型
	 * 
	 */
	public static final String PROXY_REQUEST_SERIAL = "serial";// 串行请求
	public static final String PROXY_REQUEST_PARALLEL = "parallel";// 并发请求

	/**
	 * Initial capacity 1 is only a sizing hint; the static block still adds five entries and the
	 * map grows as needed.
	 */
	public static final Map<String, String> PROXY_PROTOCOL = new HashMap<String, String>(1);

	static {
		// This runs once, when the class loads. A later put with one of these keys would replace
		// that protocol's class name.
		PROXY_PROTOCOL.put(PROTOCOL_WEBSERVISE, "cn.draridex.agent.proxy.WebServiceProxy");
		PROXY_PROTOCOL.put(PROTOCOL_SOCKET, "cn.draridex.agent.proxy.SocketProxy");
		PROXY_PROTOCOL.put(PROTOCOL_RMI, "cn.draridex.agent.proxy.RmiProxy");
		PROXY_PROTOCOL.put(PROTOCOL_HTTP, "cn.draridex.agent.proxy.HttpProxy");
		PROXY_PROTOCOL.put(PROTOCOL_JMS, "cn.draridex.agent.proxy.JmsProxy");
	}

	// 代理环境初始化配置参数
	public final static InitParam INIT_PARAM = new InitParam();

	/**
	 * 服务提供类名称
	 */
	public final static List<Provider> PROVIDERS = new ArrayList<Provider>(1);
	/**
	 * 拦截器
	 */
	public final static List<Interceptor> INTERCEPTOR = new ArrayList<Interceptor>(1);

	/**
	 * 代理请求配置信息
	 */
	public final static List<Proxy> PROXYS = new ArrayList<Proxy>(1);

	/**
	 * LogUtil reads its directory path, level, pattern, suffix, encoding, buffer size and rolling
	 * limits from this instance.
	 */
	public static final AgentLogger LOGGER = new AgentLogger();

	/**
	 * INIT_PARAM is the one shared instance of this class. The timeout setters take seconds and
	 * the buffer setters take kilobytes, while the fields and getters hold milliseconds and bytes.
	 */
	public static class InitParam implements Serializable {

		private static final long serialVersionUID = -2420666967442512726L;

		private String ip;
		private int port = 8888;
		private int threadPoolSize = 10;// 业务线程池大小
		private boolean isEncrypt = false;// 是否使用请求respose内容加密解密
		private boolean isCompress = false;// 是否使用请求respose内容压缩解压缩

		/**
		 * Defaults to PROXY_REQUEST_SERIAL. The setter stores any string without checking it
		 * against the serial and parallel constants.
		 */
		private String proxyGroupType = PROXY_REQUEST_SERIAL;

		private String encryptKey = "";// 请求respose内容加密解密密钥
		/**
		 * An XPath expression that selects the element to encrypt or decrypt. The attribute named
		 * by encryptNodeAttrName on that element holds the value.
		 */
		private String encryptNodePath = "/hnisi/body/params/param[@key='pwd']";// 请求内容中加密解密的XML节点
		private String encryptNodeAttrName = "val";// 加密解密XML节点属性名称

		private String charset = "utf-8";// 默认请求respose内容编码方式 通用
		private String requestCharset = "utf-8";// 请求respose内容编码方式 通用处理类无效

		private String resposeCharset = "utf-8";// 请求respose内容编码方式 通用处理类无效

		/**
		 * Held in milliseconds. The default 1800000 ms is 30 minutes, and setTimeout(60) stores
		 * 60000.
		 */
		private int timeout = 1800000;// 请求respose内容超时,通用
		private int idleTimeout = 1800000;// 请求respose内容超时,socket
		private int receiveTimeout = 2457600;// 请求respose内容超时,socket
		/**
		 * Held in bytes. The default 1024 * 1024 is 1 MiB, and setInputBufferSize(64) stores
		 * 65536.
		 */
		private int inputBufferSize = 1024 * 1024;
		private int outputBufferSize = 1024 * 1024;

		/**
		 * Starts as the upper-cased name of IDTO's XML data type. setdType stores its argument
		 * exactly as given, with no upper-casing.
		 */
		private String dType = IDTO.DataType.XML.getName().toUpperCase();

		private String ywfl = ""; // 对外代理程序 交换平台注册的业务分类

		/**
		 * 接收数据包 超时 时间
		 * 
		 * @return
		 */
		public int getReceiveTimeout() {
			return receiveTimeout;
		}

		public void setReceiveTimeout(int receiveTimeout) {
			// Takes seconds and stores milliseconds, so setReceiveTimeout(30) stores 30000.
			// Arguments above 2147483 overflow int and wrap around.
			this.receiveTimeout = receiveTimeout * 1000;
		}

		public int getIdleTimeout() {
			return idleTimeout;
		}

		public void setIdleTimeout(int idleTimeout) {
			// Uses the same seconds-to-milliseconds conversion, so getIdleTimeout returns 1000
			// times the value passed in.
			this.idleTimeout = idleTimeout * 1000;
		}

		public String getIp() {
			return ip;
		}

		public void setIp(String ip) {
			this.ip = ip;
		}

		public String getdType() {
			return dType;
		}

		public void setdType(String dType) {
			this.dType = dType;
		}

		public String getYwfl() {
			return ywfl;
		}

		public void setYwfl(String ywfl) {
			this.ywfl = ywfl;
		}

		public String getEncryptNodePath() {
			return encryptNodePath;
		}

		public void setEncryptNodePath(String encryptNodePath) {
			this.encryptNodePath = encryptNodePath;
		}

		public String getEncryptNodeAttrName() {
			return encryptNodeAttrName;
		}

		public void setEncryptNodeAttrName(String encryptNodeAttrName) {
			this.encryptNodeAttrName = encryptNodeAttrName;
		}

		public String getProxyGroupType() {
			return proxyGroupType;
		}

		public void setProxyGroupType(String proxyGroupType) {
			this.proxyGroupType = proxyGroupType;
		}

		public String getEncryptKey() {
			return encryptKey;
		}

		public void setEncryptKey(String encryptKey) {
			this.encryptKey = encryptKey;
		}

		public String getCharset() {
			return charset;
		}

		public void setCharset(String charset) {
			this.charset = charset;
		}

		public int getPort() {
			return port;
		}

		public void setPort(int port) {
			this.port = port;
		}

		public int getThreadPoolSize() {
			return threadPoolSize;
		}

		public void setThreadPoolSize(int threadPoolSize) {
			this.threadPoolSize = threadPoolSize;
		}

		public boolean isEncrypt() {
			return isEncrypt;
		}

		public void setEncrypt(boolean isEncrypt) {
			this.isEncrypt = isEncrypt;
		}

		public boolean isCompress() {
			return isCompress;
		}

		public void setCompress(boolean isCompress) {
			this.isCompress = isCompress;
		}

		public String getRequestCharset() {
			return requestCharset;
		}

		public void setRequestCharset(String requestCharset) {
			this.requestCharset = requestCharset;
		}

		public String getResposeCharset() {
			return resposeCharset;
		}

		public void setResposeCharset(String resposeCharset) {
			this.resposeCharset = resposeCharset;
		}

		public int getTimeout() {
			return timeout;
		}

		public void setTimeout(int timeout) {
			// Takes seconds and stores milliseconds; setTimeout(5) stores 5000. Arguments above
			// 2147483 overflow int.
			this.timeout = timeout * 1000;
		}

		public int getInputBufferSize() {
			return inputBufferSize;
		}

		public void setInputBufferSize(int inputBufferSize) {
			// Takes kilobytes and stores bytes, so setInputBufferSize(8) stores 8192.
			this.inputBufferSize = inputBufferSize * 1024;
		}

		public int getOutputBufferSize() {
			return outputBufferSize;
		}

		public void setOutputBufferSize(int outputBufferSize) {
			// Converts the same way as setInputBufferSize: kilobytes in, bytes stored.
			this.outputBufferSize = outputBufferSize * 1024;
		}

	}

	/**
	 * 服务提供类
	 * 
	 */
	public static class Provider implements Serializable {

		private static final long serialVersionUID = -2351271049145734342L;

		/**
		 * 业务分类唯一标识项
		 */
		private String name;
		/**
		 * 实现类
		 */
		private String className;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getClassName() {
			return className;
		}

		public void setClassName(String className) {
			this.className = className;
		}

	}

	/**
	 * 代理请求配置信息
	 * 
	 * 
	 */
	public static class Proxy implements Serializable {

		private static final long serialVersionUID = 8071743956784773261L;

		/**
		 * 业务分类编码
		 */
		private String index;
		/**
		 * 业务分类名称
		 */
		private String name;
		/**
		 * 是否需要response数据
		 */
		private boolean isReturn;

		/**
		 * 通讯协议CODE
		 */
		private String protocol;
		/**
		 * WS 服务地址 WSDL
		 */
		private String url;
		/**
		 * 超时时间
		 */
		private int timeout;

		/**
		 * 请求respose内容编码方式，wsdlurl 通用处理类无效
		 */
		private String requestCharset;
		/**
		 * Both charset fields start as null here, unlike InitParam, where they default to utf-8.
		 */
		private String resposeCharset;
		/**
		 * 是否使用请求respose内容加密解密
		 */
		private boolean isEncrypt;
		/**
		 * 是否使用请求respose内容压缩解压缩
		 */
		private boolean isCompress;

		/**
		 * JMS 发送队列
		 */
		private String queue;

		/**
		 * These method names are stored as plain strings with defaults process and login. Nothing
		 * in this class invokes them.
		 */
		private String processMethod = "process";
		private String loginMethod = "login";

		public String getLoginMethod() {
			return loginMethod;
		}

		public void setLoginMethod(String loginMethod) {
			this.loginMethod = loginMethod;
		}

		public String getProcessMethod() {
			return processMethod;
		}

		public void setProcessMethod(String processMethod) {
			this.processMethod = processMethod;
		}

		public boolean isReturn() {
			return isReturn;
		}

		public void setReturn(boolean isReturn) {
			this.isReturn = isReturn;
		}

		public String getIndex() {
			return index;
		}

		public void setIndex(String index) {
			this.index = index;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getProtocol() {
			return protocol;
		}

		public void setProtocol(String protocol) {
			this.protocol = protocol;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public int getTimeout() {
			return timeout;
		}

		public void setTimeout(int timeout) {
			// Stored exactly as passed, unlike InitParam.setTimeout, which multiplies its argument
			// by 1000.
			this.timeout = timeout;
		}

		public String getRequestCharset() {
			return requestCharset;
		}

		public void setRequestCharset(String requestCharset) {
			this.requestCharset = requestCharset;
		}

		public String getResposeCharset() {
			return resposeCharset;
		}

		public void setResposeCharset(String resposeCharset) {
			this.resposeCharset = resposeCharset;
		}

		public boolean isEncrypt() {
			return isEncrypt;
		}

		public void setEncrypt(boolean isEncrypt) {
			this.isEncrypt = isEncrypt;
		}

		public boolean isCompress() {
			return isCompress;
		}

		public void setCompress(boolean isCompress) {
			this.isCompress = isCompress;
		}

		public String getQueue() {
			return queue;
		}

		public void setQueue(String queue) {
			this.queue = queue;
		}

	}

	/**
	 * 拦截器
	 * 
	 */
	public static class Interceptor {
		/**
		 * Pairs a lookup key with a class name held as a string. This is the only nested class
		 * that does not implement Serializable.
		 */
		private String key;
		private String className;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getClassName() {
			return className;
		}

		public void setClassName(String className) {
			this.className = className;
		}

	}

	public static void main(String[] args) {
	}

}
