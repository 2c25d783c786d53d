/*
 * Base for interceptors. intercept calls doProcess on a request chain or doDeProcess on a response
 * chain, then hands the same data back to the chain so the next interceptor runs. destroy and init
 * do nothing.
 */
package cn.draridex.comm.interceptor;

import cn.draridex.agent.exception.AgentException;
import cn.draridex.comm.model.IDTO;

public abstract class InterceptorAbstract implements IInterceptor {
	
	@Override
	public void destroy() {
		
	}

	@Override
	public void init() {
		
	}

	@Override
	public void intercept(IDTO data, InterceptChain interceptChain) throws AgentException{
		if(interceptChain.isRequest()){
			doProcess(data);
		}else{
			doDeProcess(data);
		}
		interceptChain.intercept(data, interceptChain);
	}

	/**
	 * 具体功能实现
	 * @param data
	 */
	protected abstract void doProcess(IDTO data)throws AgentException;
	
	/**
	 * 具体功能逆向实现
	 * @param data
	 */
	protected abstract void doDeProcess(IDTO data)throws AgentException;
}
