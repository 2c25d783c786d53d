/*
 * Implements IClient with the no-argument constructor form that IClient's contract lists; request
 * and close hold no logic of their own.
 */
package cn.draridex.agent.transfers.http.client;

import cn.draridex.agent.transfers.adapter.IClient;
import cn.draridex.comm.model.IDTO;

/**
 *  HTTP二方服务客户端调用功能扩展实现
 *        
 */
public class HttpClient implements IClient{
	public HttpClient(){
		
	}

	@Override
	public IDTO request(IDTO msg, Object... args) throws Exception {
		return null;
	}

	@Override
	public void close() {
		
		
	}

}
