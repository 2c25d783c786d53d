package cn.draridex.agent.transfers.adapter;

import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.servlet.Holder;

/**
 * 服务嵌入提供机制定义：用于隔离业务流转通道
 * <li> 所有IProvider的实现类需要注意到单例或轻量级处理</li>  
 *        
 */
public interface IProvider {
	/**
	 * 功能服务内嵌实现：用于支持服务端提供者所有服务封装成ServiceHolder机制无缝融合在相应的服务框架中
	 * 运行场景常见为：嵌入webservice服务到已有的jetty服务容器中
	 * @param context 目标服务容器上下文
	 * @return 嵌入后的服务Holder
	 */
	public Holder embed(ContextHandler context);
}
