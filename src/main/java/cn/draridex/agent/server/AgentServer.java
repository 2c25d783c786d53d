/*
 * Embeds a Jetty HTTP server for the agent. main first runs Context.init and prints a startup
 * banner, then builds the server from the AgentConfig.INIT_PARAM values and calls start. The
 * constructor wires up the thread pool, the HTTP settings, the connector and a root servlet
 * context, and each configured provider registers itself in that context before anything starts.
 * start blocks in join until Jetty stops. On a start failure, start calls stop, which stops Jetty
 * and then runs Context.destroy.
 */
package cn.draridex.agent.server;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.exception.AgentException;
import cn.draridex.agent.log.LogUtil;
import cn.draridex.comm.util.Util;

import java.net.BindException;

import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.eclipse.jetty.util.thread.ScheduledExecutorScheduler;

public class AgentServer {
	private int port;
	private int threadPoolSize;
	private int idleTimeout;
	private int outputBufferSize;
	/**
	 * Request header limit of 8*1024 = 8192 bytes, passed to HttpConfiguration by the constructor;
	 * the response limit below uses the same size.
	 */
	private int requestHeaderSize = 8*1024;
	private int responseHeaderSize = 8*1024;
	private boolean sendServerVersion = true;
	/**
	 * false keeps Jetty from adding a Date header to each response.
	 */
	private boolean sendDateHeader = false;
	private final Server server;

	public AgentServer(String ip, int port, int threadPoolSize, int idleTimeout,int outputBufferSize) throws Exception {
		this.port = port;
		this.idleTimeout = idleTimeout;
		this.threadPoolSize = threadPoolSize;
		this.outputBufferSize = outputBufferSize;

		// Only the maximum is set and the other pool limits keep their QueuedThreadPool defaults,
		// so threadPoolSize caps the threads serving all connections.
		QueuedThreadPool threadPool=new QueuedThreadPool();
		threadPool.setMaxThreads(threadPoolSize);
		server = new Server(threadPool);
		// Added as a bean, so the scheduler is started and stopped together with the server.
		server.addBean(new ScheduledExecutorScheduler());
		HttpConfiguration http_config = new HttpConfiguration();
		http_config.setOutputBufferSize(this.outputBufferSize);
		http_config.setRequestHeaderSize(requestHeaderSize);
		http_config.setResponseHeaderSize(responseHeaderSize);
		http_config.setSendServerVersion(sendServerVersion);
		http_config.setSendDateHeader(sendDateHeader);
		
		// A single connector with one plain HTTP connection factory using http_config.
		ServerConnector http = new ServerConnector(server,  new ConnectionFactory[] { new HttpConnectionFactory( http_config) });
		// With an empty ip no host is set, so Jetty listens on every local interface; otherwise it
		// binds only the given address.
		if (!Util.isEmpty(ip)) {
			http.setHost(ip);
		}
		http.setPort(this.port);
		// Jetty reads this value in milliseconds, so a configured 30000 closes a connection after
		// 30 seconds without traffic.
		http.setIdleTimeout(this.idleTimeout);
		server.addConnector(http);
		// SESSIONS turns on HTTP session support in the context that providers attach to at "/".
		ServletContextHandler context=new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/");
		
		server.setHandler(context);
		
		// Providers register with the context before the server starts. A provider whose class
		// cannot be found or created is logged and skipped, while other errors from it abort
		// construction.
		ComponentEmbed.loadProvider(context);
	}

	public boolean isSendDateHeader() {
		return sendDateHeader;
	}

	public void setSendDateHeader(boolean sendDateHeader) {
		this.sendDateHeader = sendDateHeader;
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

	public int getIdleTimeout() {
		return idleTimeout;
	}

	public void setIdleTimeout(int idleTimeout) {
		this.idleTimeout = idleTimeout;
	}

	public int getOutputBufferSize() {
		return outputBufferSize;
	}

	public void setOutputBufferSize(int outputBufferSize) {
		this.outputBufferSize = outputBufferSize;
	}

	public int getRequestHeaderSize() {
		return requestHeaderSize;
	}

	public void setRequestHeaderSize(int requestHeaderSize) {
		this.requestHeaderSize = requestHeaderSize;
	}

	public int getResponseHeaderSize() {
		return responseHeaderSize;
	}

	public void setResponseHeaderSize(int responseHeaderSize) {
		this.responseHeaderSize = responseHeaderSize;
	}

	public boolean isSendServerVersion() {
		return sendServerVersion;
	}

	public void setSendServerVersion(boolean sendServerVersion) {
		this.sendServerVersion = sendServerVersion;
	}

	public static void main(String[] args) {
		try {
			// init must come first: it runs Context.init (XML parsing, logger setup, interceptors,
			// proxies) before the INIT_PARAM values are read and before providers are loaded.
			init();
			AgentServer server = new AgentServer(AgentConfig.INIT_PARAM.getIp(), AgentConfig.INIT_PARAM.getPort(), AgentConfig.INIT_PARAM.getThreadPoolSize(), AgentConfig.INIT_PARAM.getTimeout(), AgentConfig.INIT_PARAM.getOutputBufferSize());
			// Returns only after Jetty stops, because start joins the server.
			server.start();
		} catch (Exception e) {
			// Failures from init or the constructor land here; start catches its own exceptions.
			e.printStackTrace();
			LogUtil.error("代理服务器停止出错，详细：" + e.getLocalizedMessage(), e);
		}
	}

	private static void init() throws Exception {
		try {
			Context.init();
			printSysInfo();
		} catch (Exception e) {
			// Any startup failure, including one from printing the banner, is rethrown as
			// AgentException with the original as cause.
			throw new AgentException("参数初始化失败，" + e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Called only from stop, after server.stop has returned without error.
	 */
	private void destroy() {
		Context.destroy();

	}

	/**
	 * <p>
	 * 启动服务器
	 * </p>
	 * 
	 * @throws Exception
	 */
	public void start() throws Exception {
		try {
			// join blocks the caller until the server's thread pool has stopped.
			server.start();
			server.join();
		}catch(BindException e){
			LogUtil.error("代理服务器启动出错，可能之前已启动了此代理服务器或端口已被别的程序所占用，请先关闭端口所占用程序！" + e.getLocalizedMessage(), e);
			stop();
		} catch (Exception e) {
			LogUtil.error("代理服务器启动出错，详细：" + e.getLocalizedMessage(), e);
			stop();
		}
	}

	/**
	 * Stops Jetty before shutting down the logger, so errors raised while stopping are still
	 * logged.
	 */
	public void stop() {
		if (server != null) {
			try {
				server.stop();
				destroy();
			} catch (Exception e) {
				LogUtil.error("代理服务器停止出错，详细：" + e.getLocalizedMessage(), e);
			}
		}
	}

	private static void printSysInfo() {
		String ip = "";
		// The configured ip is shown when set; otherwise the address from Util.getLocalIp is
		// shown, and it is used only for display.
		if (Util.isEmpty(AgentConfig.INIT_PARAM.getIp())) {
			ip = Util.getLocalIp();
		} else {
			ip = AgentConfig.INIT_PARAM.getIp();
		}
		System.out.println("        ┌************************************************┐");
		System.out.println("        │           代理服务器(agent)                    │");
		System.out.println("        ├************************************************┤");
		System.out.println("        │      Example Software Ltd.                     │");
		System.out.println("        │            Version 2013                        │");
		System.out.println("        │    Copyright ? 2013 All Rights Reserved.       │");
		System.out.println("        │************************************************│");
		System.out.println("        │                                                │");
		System.out.println("        │                                                │");
		System.out.println("        │用法                                            │");
		System.out.println("        │  首先在agent.xml文件中配置好参数,              │");
		System.out.println("        │  然后直接双击'启动.cmd'。                      │");
		System.out.println("        │                                                │");
		System.out.println("        └************************************************┘");
		// Service address built from the displayed ip, the configured port and the fixed
		// /facadeService?wsdl path.
		String servicePath = "http://" + ip + ":" + AgentConfig.INIT_PARAM.getPort() + "/facadeService?wsdl";
		System.out.println("\n        日志文件路径：" + AgentConfig.LOGGER.getDirPath());
		System.out.println("\n        服务地址：" + servicePath);
		System.out.println("\n\n        ");
	}
}
