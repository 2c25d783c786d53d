/*
 * Proxy handler that prints a marker, appends "->HttpProxy" to the message data and returns the
 * same message object.
 */
package cn.draridex.agent.proxy;

import cn.draridex.agent.AgentConfig;
import cn.draridex.comm.asyntask.ProxyHandlerAbstract;
import cn.draridex.comm.model.IDTO;

public class HttpProxy extends ProxyHandlerAbstract{

	public HttpProxy(AgentConfig.Proxy proxy) {
		super(proxy);
	}

	@Override
	public IDTO request(IDTO msg) {
		System.out.println("调用HttpProxy");
		msg.setData(msg.getData()+"->HttpProxy");
		return msg;
	}
}
