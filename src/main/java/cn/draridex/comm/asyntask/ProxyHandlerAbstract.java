/*
 * Base class for request proxies that holds each proxy's AgentConfig.Proxy settings. Subclasses
 * supply request, and serialRequest runs it and then hands the result back to the group, which
 * calls the next proxy.
 */
package cn.draridex.comm.asyntask;

import cn.draridex.agent.AgentConfig;
import cn.draridex.comm.model.IDTO;
import cn.draridex.comm.proxy.IRequestProxy;

public abstract class ProxyHandlerAbstract implements IRequestProxy{
	protected AgentConfig.Proxy proxy;
	public ProxyHandlerAbstract(AgentConfig.Proxy proxy){
		this.proxy = proxy;
	}
	public abstract IDTO request(IDTO msg) throws Exception;
	@Override
	public IDTO serialRequest(IDTO msg,ProxyGroupHandler proxyGroupHandler)throws Exception{
		// request runs first, so an exception here stops the chain before any later proxy.
		return proxyGroupHandler.serialRequest(request(msg),proxyGroupHandler);
	}
	public AgentConfig.Proxy getProxy() {
		return proxy;
	}
	public void setProxy(AgentConfig.Proxy proxy) {
		this.proxy = proxy;
	}
}
