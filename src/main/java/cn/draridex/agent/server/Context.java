/*
 * Runs agent startup in a fixed order (config parsing, logger, interceptors, proxies) and shuts
 * down by closing the logger.
 */
package cn.draridex.agent.server;

import cn.draridex.agent.log.LogUtil;
import cn.draridex.agent.xml.XmlConfigHandler;

public class Context {
	public static void init() throws Exception {
		XmlConfigHandler.parse();
		LogUtil.init();
		ComponentEmbed.loadInterceptor();
		ComponentEmbed.loadProxyApp();
	}

	public static void destroy() {
		LogUtil.shutdownLogger();
	}
}
