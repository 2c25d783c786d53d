/*
 * Runs interceptors one after another by consuming a list. Each call removes the next interceptor
 * and invokes it, and that interceptor calls back into the chain to continue. Request chains take
 * from the front and response chains from the back, so one order is unwound in reverse on the way
 * back. After one run the list is empty.
 */
package cn.draridex.comm.interceptor;

import cn.draridex.agent.exception.AgentException;
import cn.draridex.comm.model.IDTO;

import java.util.LinkedList;

/**
 * 拦截器链
 */
public class InterceptChain{
	
	// 是否为向Server端请求通信时（即:正向请求)执行
	private boolean isRequest = true;
	
	private LinkedList<IInterceptor> interceptList = null;
	
	
	public InterceptChain(LinkedList<IInterceptor> interceptList) {
		this.interceptList = interceptList;
	}
	
	public InterceptChain(LinkedList<IInterceptor> interceptList,boolean isRequest) {
		this.interceptList = interceptList;
		this.isRequest = isRequest;
	}
	
	public InterceptChain() {
		this(true);
	}

	public InterceptChain(boolean isRequest) {
		this.isRequest = isRequest;
		interceptList = new LinkedList<IInterceptor>();
	}
	
	public void intercept(IDTO data,InterceptChain interceptChain) throws AgentException{
		// Uses the list of the chain passed in but this object's isRequest flag, so callers pass
		// the chain itself, as InterceptorAbstract does.
		LinkedList<IInterceptor> interceptors = interceptChain.getInterceptList();
		if(interceptors != null && !interceptors.isEmpty()){
			if(isRequest){
				interceptors.pollFirst().intercept(data, interceptChain);
			}else{
				interceptors.pollLast().intercept(data, interceptChain);
			}
		}
	}

	public boolean isRequest() {
		return isRequest;
	}

	public void setRequest(boolean isRequest) {
		this.isRequest = isRequest;
	}

	public LinkedList<IInterceptor> getInterceptList() {
		return interceptList;
	}

	public void setInterceptList(LinkedList<IInterceptor> interceptList) {
		// Appends to an existing list instead of replacing it.
		if(this.interceptList != null)
			this.interceptList.addAll(interceptList);
		else
			this.interceptList = interceptList;
	}

	public void addIntercept(IInterceptor intercept){
		this.interceptList.add(intercept);
	}
	
	
}
