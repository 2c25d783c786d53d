/*
 * Creates the agent's pluggable parts by reflection from the lists in AgentConfig. Providers are
 * embedded into the Jetty context. Proxy handlers and interceptors are built in configuration
 * order and handed to Environment as whole lists. Context.init builds the interceptors and
 * proxies, and the AgentServer constructor loads the providers.
 */
package cn.draridex.agent.server;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.AgentConfig.Interceptor;
import cn.draridex.agent.AgentConfig.Provider;
import cn.draridex.agent.AgentConfig.Proxy;
import cn.draridex.agent.exception.AgentException;
import cn.draridex.agent.log.LogUtil;
import cn.draridex.agent.transfers.adapter.IProvider;
import cn.draridex.comm.Environment;
import cn.draridex.comm.interceptor.IInterceptor;
import cn.draridex.comm.proxy.IRequestProxy;
import cn.draridex.comm.util.ClassLoaderUtils;
import cn.draridex.comm.util.Util;

import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.jetty.server.handler.ContextHandler;
import org.springframework.util.ClassUtils;

public class ComponentEmbed {

	/**
	 * <p>加载Provider到容器</p>
	 * @param context
	 */
	public static void loadProvider(ContextHandler context){
		Iterator<Provider> it=AgentConfig.PROVIDERS.iterator();
		while(it.hasNext()){
			Provider entry=it.next();
			String provider=entry.getClassName();
			LogUtil.debug("loading provider:"+entry.getName()+",ClassName:"+ provider);
			try {
				Class<?> providerClass=ClassLoaderUtils.loadClass(provider, AgentServer.class);
				// newInstance needs an accessible no-argument constructor. A class that does not
				// implement IProvider throws ClassCastException, which is not caught here and ends
				// the loading.
				IProvider providerIns=(IProvider)providerClass.newInstance();
				providerIns.embed(context);
			} catch (ClassNotFoundException e) {
				LogUtil.error("加载"+provider+"失败,"+e.getLocalizedMessage(), e);
			} catch (InstantiationException e) {
				LogUtil.error("加载"+provider+"失败,"+e.getLocalizedMessage(), e);
			} catch (IllegalAccessException e) {
				LogUtil.error("加载"+provider+"失败,"+e.getLocalizedMessage(), e);
			}
		}
	}
	
	/**
	 * <p>加载后端代理服务handler</p>
	 * @throws Exception 
	 */
	
	public  static void  loadProxyApp() throws Exception{
		LinkedList<IRequestProxy> proxyGroupHandlers=new LinkedList<IRequestProxy>();
		Iterator<Proxy> it=AgentConfig.PROXYS.iterator();
		while(it.hasNext()){
			Proxy proxy=it.next();
			// The proxy's protocol picks the handler class from PROXY_PROTOCOL; an unmapped
			// protocol throws and leaves Environment unchanged.
			String className=AgentConfig.PROXY_PROTOCOL.get(proxy.getProtocol());
			if(Util.isEmpty(className)){
				throw new AgentException("代理服务器参数配错误,"+proxy.getProtocol());
			}
			Class<?> cls = ClassUtils.forName(className,ComponentEmbed.class.getClassLoader());  
			// The handler class needs a public constructor that takes the Proxy entry.
			Constructor<?> method= cls.getConstructor(Proxy.class);
			IRequestProxy proxyHandler=(IRequestProxy)method.newInstance(proxy);
			proxyGroupHandlers.add(proxyHandler);
		}
		// Set only after every proxy has been created, so a failure midway publishes no partial
		// list.
		Environment.setRequestProxy(proxyGroupHandlers);
	}
	
	public static void loadInterceptor(){
		try{
		LinkedList<IInterceptor> interceptors= new LinkedList<IInterceptor>();
		Iterator<Interceptor> it=AgentConfig.INTERCEPTOR.iterator();
		while(it.hasNext()){
			Interceptor interceptor=it.next();
			Class<?> cls = ClassUtils.forName(interceptor.getClassName(),ComponentEmbed.class.getClassLoader());  
			IInterceptor ins=(IInterceptor) cls.newInstance();
			interceptors.add(ins);
		}
		Environment.setInterceptors(interceptors);
		}catch(Exception ex){
			throw new AgentException("安装拦截器时出错，"+ex.getLocalizedMessage(),ex);
		}
	}
	
	public static void main(String[] args) {
	}
}
