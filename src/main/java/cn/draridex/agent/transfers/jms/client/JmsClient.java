/*
 * Implements IClient with the no-argument constructor form from IClient's contract; request and
 * close hold no logic of their own yet.
 */
package cn.draridex.agent.transfers.jms.client;

import cn.draridex.agent.transfers.adapter.IClient;
import cn.draridex.comm.model.IDTO;

/**
 * 支持JMS协议的客户端服务实现
 *        
 */
public class JmsClient implements IClient{
	//每次所需信息需要从Agent对象中传入，客户端对象，可以做成启动Agent服务器时就创建完成，提高服务访问效率(数据源的概念)
	public JmsClient(){
		
	}

	@Override
	public IDTO request(IDTO msg, Object... args) throws Exception {
		return null;
	}

	@Override
	public void close() {
		
	}

}
