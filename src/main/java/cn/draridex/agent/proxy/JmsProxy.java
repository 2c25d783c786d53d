/*
 * Proxy handler that prints a marker, appends "->JmsProxy" to the message data and returns the
 * same message object.
 */
package cn.draridex.agent.proxy;

import cn.draridex.agent.AgentConfig;
import cn.draridex.comm.asyntask.ProxyHandlerAbstract;
import cn.draridex.comm.model.IDTO;

public class JmsProxy extends ProxyHandlerAbstract{

	public JmsProxy(AgentConfig.Proxy proxy) {
		super(proxy);
	}

	@Override
	public IDTO request(IDTO msg) {
		System.out.println("调用JmsProxy");
		msg.setData(msg.getData()+"->JmsProxy");
		return msg;
	}
}
