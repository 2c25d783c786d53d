/*
 * Manual check of ProxyGroupHandler: five proxy handlers are registered in a fixed order, one DTO
 * carrying a test string is sent through serialRequest, and the returned data is printed, while
 * each handler's console marker shows which ones were called.
 */
package cn.draridex.agent.proxy;

import cn.draridex.agent.model.DTO;
import cn.draridex.comm.asyntask.ProxyGroupHandler;
import cn.draridex.comm.model.IDTO;
import cn.draridex.comm.proxy.IRequestProxy;

public class ProxyTest {
	public static void test() throws Exception {
		ProxyGroupHandler  proxyGroup = new ProxyGroupHandler();
		// Every handler is given a null config.
		IRequestProxy req1 = new WebServiceProxy(null);
		IRequestProxy req2 = new SocketProxy(null);
		IRequestProxy req3 = new RmiProxy(null);
		IRequestProxy req4 = new HttpProxy(null);
		IRequestProxy req5 = new JmsProxy(null);
		
		proxyGroup.addProxyHandler(req1);
		proxyGroup.addProxyHandler(req2);
		proxyGroup.addProxyHandler(req3);
		proxyGroup.addProxyHandler(req4);
		proxyGroup.addProxyHandler(req5);
		
		IDTO dto = new DTO();
		dto.setData("ProxyRequest测试");
		IDTO respMsg = proxyGroup.serialRequest(dto,proxyGroup);
		System.out.println(respMsg.getData());
	}
	
	public static void main(String[] args) throws Exception {
		test();
	}
}
