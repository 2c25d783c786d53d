/*
 * Implements IProvider for the HTTP channel; embed leaves the given Jetty context unchanged and
 * hands back no Holder.
 */
package cn.draridex.agent.transfers.http.server;

import cn.draridex.agent.transfers.adapter.IProvider;

import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.servlet.Holder;

/**
 * 嵌入HTTP协议
 * <li>通过AppServer/服务定义进行服务集成处理交换</li>
 *        
 */
public class HttpProvider implements IProvider {

	@Override
	public Holder embed(ContextHandler context) {
		//TODO 利用Jetty技术实现servlet的嵌入
		return null;
	}

}
