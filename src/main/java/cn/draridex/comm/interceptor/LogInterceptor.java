/*
 * Logs the message text as a request on the outgoing pass and as a response on the return pass,
 * without changing it.
 */
package cn.draridex.comm.interceptor;

import cn.draridex.agent.exception.AgentException;
import cn.draridex.agent.log.LogUtil;
import cn.draridex.comm.model.IDTO;

public class LogInterceptor extends InterceptorAbstract{

	@Override
	protected void doProcess(IDTO data) {
		LogUtil.infoRequest(data.getData());
	}

	@Override
	protected void doDeProcess(IDTO data) throws AgentException {
		LogUtil.infoResponse(data.getData());
	}

}
