package cn.draridex.comm.interceptor;

import cn.draridex.agent.exception.AgentException;
import cn.draridex.comm.model.IDTO;

import java.io.Serializable;

/**
 * One step of a chain. intercept must pass data on through the chain, or processing stops at this
 * step.
 */
public interface IInterceptor extends Serializable {
	/**
	 * 销毁方法
	 */
	public void destroy();
	/**
	 * 初始化方法
	 */
	public void init();
	/**
	 * 拦截器拦截方法
	 * @param data
	 * @param interceptChain
	 * @throws AgentException 
	 */
	public void intercept(IDTO data, InterceptChain interceptChain) throws AgentException;
}
