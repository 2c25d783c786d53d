/*
 * Converts the message text between GBK and UTF-8, the configured request and response charsets.
 * On the outgoing pass, doProcess records the request charset on the data object and converts the
 * text from the request charset to the response charset. On the return pass, doDeProcess applies
 * the opposite conversion. When the two settings are not one GBK and one UTF-8, the text passes
 * through unchanged, and a null setting also matches neither case.
 */
package cn.draridex.comm.interceptor;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.exception.AgentException;
import cn.draridex.comm.model.IDTO;
import cn.draridex.comm.util.CoderUtils;

public class CharacterEncodingInterceptor extends InterceptorAbstract {

	@Override
	protected void doProcess(IDTO data) {// 根据功能进行对应的操作
		String respCharset = AgentConfig.INIT_PARAM.getResposeCharset();
		String reqCharset = AgentConfig.INIT_PARAM.getRequestCharset();
		// 如果使用的是GBK编码需要转换成大写NB采用的大写，标准字符集采用的是小写
		if(reqCharset != null && !"".equals(reqCharset.trim())) {
			// Hyphens are dropped and letters upper-cased before the enum lookup, so "utf-8"
			// becomes UTF8 and "gbk" becomes GBK; Enum.valueOf throws for any name the enum lacks.
			data.setCharset(IDTO.Charset.valueOf(reqCharset.replace("-", "").toUpperCase()));
		}
		String dataStr = data.getData();
		if ("GBK".equalsIgnoreCase(reqCharset) && "UTF-8".equalsIgnoreCase(respCharset)) {
			dataStr = CoderUtils.gbk2utf8(dataStr);
		} else if ("GBK".equalsIgnoreCase(respCharset) && "UTF-8".equalsIgnoreCase(reqCharset)) {
			dataStr = CoderUtils.utf82gbk(dataStr);
		}
		data.setData(dataStr);
	}

	@Override
	protected void doDeProcess(IDTO data) throws AgentException {// 根据功能进行对应的操作
		String respCharset = AgentConfig.INIT_PARAM.getResposeCharset();// 不同系统传递的字符集不一致现需要进行字符集的转换
		String reqCharset = AgentConfig.INIT_PARAM.getRequestCharset();
		String dataStr = data.getData();
		if ("GBK".equalsIgnoreCase(reqCharset) && "UTF-8".equalsIgnoreCase(respCharset)) {
			dataStr = CoderUtils.utf82gbk(dataStr);
		} else if ("GBK".equalsIgnoreCase(respCharset) && "UTF-8".equalsIgnoreCase(reqCharset)) {
			dataStr = CoderUtils.gbk2utf8(dataStr);
		}
		data.setData(dataStr);
	}
	
}
