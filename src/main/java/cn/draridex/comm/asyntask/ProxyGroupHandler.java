/*
 * Sends one message to a list of request proxies, either in parallel or as a chain. request
 * submits a RequestTask per proxy to a cached thread pool, waits for every task, and returns the
 * result of the proxy flagged isReturn. serialRequest removes proxies from the list one at a time,
 * with ProxyHandlerAbstract feeding each output to the next proxy. taskList is an instance field
 * rebuilt on each request call, so concurrent calls on one instance share it.
 */
package cn.draridex.comm.asyntask;

import cn.draridex.comm.model.IDTO;
import cn.draridex.comm.proxy.IRequestProxy;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProxyGroupHandler{
	private static Logger LOGGER = LoggerFactory.getLogger(ProxyGroupHandler.class);
	private LinkedList<IRequestProxy> proxyGroupHandler;
	private ExecutorService executor;
	LinkedHashMap<String,FutureTask<IDTO>> taskList;
	public ProxyGroupHandler(LinkedList<IRequestProxy> proxyGroupHandler){
		this.proxyGroupHandler = proxyGroupHandler;
		// A cached pool starts threads as tasks arrive; nothing in this class shuts it down.
		executor = Executors.newCachedThreadPool();
	}
	public ProxyGroupHandler(){
		this(new LinkedList<IRequestProxy>());
	}
	public IDTO request(IDTO msg) {
		// Stays empty when no proxy is flagged, and then request returns null. If several are
		// flagged, the last one in the list wins.
		String respAppName="";
		taskList = new LinkedHashMap<>(proxyGroupHandler.size());
		for(IRequestProxy proxyHandler:proxyGroupHandler){
			if(proxyHandler.getProxy().isReturn()){
				respAppName = proxyHandler.getProxy().getName();
			}
			FutureTask<IDTO> f = new FutureTask<>(new RequestTask(proxyHandler,msg));
			// Tasks are keyed by proxy name, so a duplicate name replaces the earlier future,
			// which still runs but is not waited on.
			taskList.put(proxyHandler.getProxy().getName(), f);
			executor.submit(f);
		}
		
        // wait for every task; only the proxy marked as returning supplies the response
        IDTO respMsg = null;
        for(Map.Entry<String, FutureTask<IDTO>> task:taskList.entrySet()) {
        	// One failed task is only logged and the loop goes on waiting for the rest. If the
        	// returning proxy fails, null is returned.
        	try {
        		if(respAppName.equals(task.getKey())){
        			respMsg = task.getValue().get();
        		}else{
        			task.getValue().get();
        		}
			} catch (Exception e) {
				LOGGER.error("请求任务执行失败,"+e.getLocalizedMessage(),e);
			}
        }
        return respMsg;
	}
	
	public void addProxyHandler(IRequestProxy proxyHandler){
		this.proxyGroupHandler.add(proxyHandler);
	}
	public LinkedList<IRequestProxy> getProxyGroupHandler() {
		return proxyGroupHandler;
	}
	public void setProxyGroupHandler(
			LinkedList<IRequestProxy> proxyGroupHandler) {
		this.proxyGroupHandler = proxyGroupHandler;
	}
	public IDTO serialRequest(IDTO msg,ProxyGroupHandler proxyGroupHandler)throws Exception{
		LinkedList<IRequestProxy> proxyHandlers = proxyGroupHandler.getProxyGroupHandler();
		// An empty or null list returns msg unchanged, which ends the chain. For proxies A and B,
		// A's output goes to B, and B's output comes back because the list is then empty.
		if(null==proxyHandlers||proxyHandlers.isEmpty())return msg;
		// pollFirst removes the proxy, so the group's list is used up by one serial run.
		IRequestProxy proxyHandler = proxyHandlers.pollFirst();
		return proxyHandler.serialRequest(msg,proxyGroupHandler);
	}
	
}
