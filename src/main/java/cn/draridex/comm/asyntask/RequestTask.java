/*
 * Wraps one proxy's request call as a Callable, so ProxyGroupHandler can run it in a FutureTask.
 * Any exception it throws comes back through Future.get. Every task in a group receives the same
 * message reference.
 */
package cn.draridex.comm.asyntask;

import cn.draridex.comm.model.IDTO;
import cn.draridex.comm.proxy.IRequestProxy;

import java.util.concurrent.Callable;

public class RequestTask implements Callable<IDTO> {
	private IRequestProxy proxyHandler;
	private IDTO data;
	public RequestTask(IRequestProxy proxyHandler, IDTO data){
		this.proxyHandler 		= proxyHandler;
		this.data 				= data;
	}
	@Override
	public IDTO call() throws Exception {
		return this.proxyHandler.request(this.data);
	}

}
