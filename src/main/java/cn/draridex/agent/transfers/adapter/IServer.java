package cn.draridex.agent.transfers.adapter;

/**
 * 服务监听提供机制定义：用于隔离业务流转通道
 * <li> 所有IServer的实现类需要注意到单例或轻量级处理</li>  
 *        
 */
public interface IServer {

	/**
	 * 启动服务(服务调用时第一步即需要该方法服务)
	 */
	public void start();
	
	
	/**
	 * 关闭服务(服务调用时结束最后一步需要执行该方法关闭服务)
	 */
	public void stop();
}
