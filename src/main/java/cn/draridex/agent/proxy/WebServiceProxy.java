/*
 * Proxy handler that forwards the message to a JAX-RS service at the configured URL through a new
 * JaxRsClient, passing the configured login and process methods. Failures are logged and rethrown,
 * and the client is closed in every case.
 */
package cn.draridex.agent.proxy;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.log.LogUtil;
import cn.draridex.agent.transfers.adapter.IClient;
import cn.draridex.agent.transfers.webservice.client.JaxRsClient;
import cn.draridex.comm.asyntask.ProxyHandlerAbstract;
import cn.draridex.comm.model.IDTO;

public class WebServiceProxy extends ProxyHandlerAbstract{

	public WebServiceProxy(AgentConfig.Proxy proxy) {
		super(proxy);
	}

	@Override
	public IDTO request(IDTO msg) throws Exception{
		System.out.println("调用WebServiceProxy");
		IClient client = new JaxRsClient(proxy.getUrl());
		try {
			return client.request(msg,proxy.getLoginMethod(),proxy.getProcessMethod());
		} catch (Exception e) {
			LogUtil.error("请求服务器失败,"+e.getLocalizedMessage(),e);
			throw e;
		}finally{
			client.close();
		}
	}
}
