package cn.draridex.comm.proxy;

import cn.draridex.agent.AgentConfig;
import cn.draridex.comm.asyntask.ProxyGroupHandler;
import cn.draridex.comm.model.IDTO;

import java.io.Serializable;

/**
 * 服务调用接口<br>
 * 具体子类实现本接口定义的功能，并应该提供无参构造函数，且对象可序列化。
 * 
 */
public interface IRequestProxy extends Serializable {

	/**
	 * Implementations must have a no-arg constructor and be serializable, since the interface
	 * extends Serializable.
	 */
	AgentConfig.Proxy getProxy();

	void setProxy(AgentConfig.Proxy proxy);

	/**
	 * 提供并行服务调用功能
	 * 
	 * @param dto
	 * @return 调用的结果封装到IDTO对象中返回
	 * @throws Exception
	 */
	public IDTO request(IDTO dto) throws Exception;

	/**
	 * 提供串行服务调用功能
	 * 
	 * @param dto
	 * @param handler
	 * @return 调用的结果封装到IDTO对象中返回
	 * @throws Exception
	 */
	public IDTO serialRequest(IDTO dto, ProxyGroupHandler handler)
			throws Exception;
}
