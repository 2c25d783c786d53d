package cn.draridex.agent.server;

import cn.draridex.comm.model.IDTO;

/**
 * Contract for handling one request DTO and producing the response DTO.
 */
public interface IProcess {

	/**
	 * <p>发送请求可以是源头发送文本请求指令也可以是返回POJO对象</p>
	 * <p>处理成功返回结果对象也可以为返回文本,如果是返回文本可通过IDTO.getDataType() 方法获取 </p>
	 * @param request
	 * @return
	 */
	public IDTO process(IDTO request);
}
