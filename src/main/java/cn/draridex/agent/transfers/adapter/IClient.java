package cn.draridex.agent.transfers.adapter;

import cn.draridex.comm.model.IDTO;

/**
 * 服务客户端定义：用于隔离业务交换平台与各服务端提供者之间的沟通
 * <li> 所有IClient的实现类需要注意到单例或轻量级处理</li>
 * <li>为支持统一调用方式，请接口实现类满足如下几个的构造函数</li> 
 * <ul>
 *     <li>1.public IClient()//通过AgentConfig.INIT_PARAM获取构造参数
 *     <li>2.public IClient(String apUrl)//可以通过apUrl构造服务对象
 *     <li>3.public IClient(String apUrl,Map config)//通过config构造服务对象
 * <ul>
 *        
 */
public interface IClient {

	/**
	 * args carries transport-specific extras; JaxRsClient reads the operation name from args[0]
	 * for login and args[1] otherwise.
	 */
	public IDTO request(IDTO msg,Object...args)throws Exception;
	
	/**
	 * 关闭
	 */
	public void close();
	
	
}
