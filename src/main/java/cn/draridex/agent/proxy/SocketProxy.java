/*
 * Proxy handler that prints a marker, appends "->SocketProxy" to the message data and returns the
 * same message object.
 */
package cn.draridex.agent.proxy;

import cn.draridex.agent.AgentConfig;
import cn.draridex.comm.asyntask.ProxyHandlerAbstract;
import cn.draridex.comm.model.IDTO;

public class SocketProxy extends ProxyHandlerAbstract{

	public SocketProxy(AgentConfig.Proxy proxy) {
		super(proxy);
	}

	@Override
	public IDTO request(IDTO msg) {
		System.out.println("调用SocketProxy");
		msg.setData(msg.getData()+"->SocketProxy");
		return msg;
	}
}
