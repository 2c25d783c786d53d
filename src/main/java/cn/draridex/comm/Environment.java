/*
 * Process-wide static holder for the agent.xml path, the provider lookup key and interface name,
 * the shared AgentConfig, and the interceptor and request-proxy lists. The setters store the list
 * reference they are given. The getters pass that list through Util.objectClone and can throw.
 */
package cn.draridex.comm;

import cn.draridex.agent.AgentConfig;
import cn.draridex.comm.interceptor.IInterceptor;
import cn.draridex.comm.proxy.IRequestProxy;
import cn.draridex.comm.util.Util;

import java.io.Serializable;
import java.util.LinkedList;

public class Environment implements Serializable{
	public final static  String AGENT_XML     	= "./agent.xml";
	/**
	 * Taken from the JVM's file.separator system property when the class loads.
	 */
	public final static  String FILE_SEPARATOR		= System.getProperty("file.separator");
	public static String AGENT_PROVIDER_KEY 		= "agent.provider";
	public static String AGENT_PROVIDER_VAL 		= "";
	public static String AGENT_PROVIDER_IFACE		= "cn.draridex.agent.transfers.adapter.IProvider";
	public static final AgentConfig AGENT_CONFIG 	= new AgentConfig();
	/**
	 * Stays null until setInterceptors is called, and requestProxy likewise until setRequestProxy.
	 */
	private static LinkedList<IInterceptor> interceptors;
	private static LinkedList<IRequestProxy> requestProxy;
	public static LinkedList<IInterceptor> getInterceptors() throws Exception{
		return Util.objectClone(interceptors);
	}
	public static void setInterceptors(LinkedList<IInterceptor> interceptors) {
		Environment.interceptors = interceptors;
	}
	public static LinkedList<IRequestProxy> getRequestProxy() throws Exception{
		return Util.objectClone(requestProxy);
	}
	public static void setRequestProxy(LinkedList<IRequestProxy> requestProxy) {
		Environment.requestProxy = requestProxy;
	}
	
	
}
