package cn.draridex.agent.services;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.log.LogUtil;
import cn.draridex.agent.model.DTO;
import cn.draridex.agent.server.ProcessHandler;
import cn.draridex.comm.model.IDTO;

import javax.jws.WebService;

/**
 * 服务门面代理
 * <br>注意：本类与FacadeService相比只是方法参数缺少了dType,ywfl,分别通过AgentConfig.INIT_PARAM配置项获取.
 *        
 */
@WebService
public class FacadeServiceProxy {

	/**
	 * 支持远程登录
	 * @param fn	功能代号
	 * @param data	请求数据(XML或JSON格式)
	 * @return	响应数据(XML或JSON格式)
	 * @throws Exception
	 */
	public String login(String fn,String data)throws Exception{
		return doProcess(true,fn,data);
	}
	
	
	/**
	 * 支持远程流程调用
	 * @param fn	功能代号
	 * @param data	请求数据(XML或JSON格式)
	 * @return	响应数据(XML或JSON格式)
	 * @throws Exception
	 */
	public String process(String fn,String data)throws Exception{
		return doProcess(false,fn,data);
	}

	/**
	 * 执行实际处理流程
	 * @param isLogin 是否登录流程
	 * @param fn      功能代号
	 * @param data	  原始传入数据
	 * @throws Exception
	 */
	private String doProcess(boolean isLogin,String fn,String data)throws Exception{
		try {
			// Data type and business category come from the agent's startup configuration, not
			// from the caller, so every call through this proxy uses the same pair.
			String dType = AgentConfig.INIT_PARAM.getdType();
			String ywfl =  AgentConfig.INIT_PARAM.getYwfl();
			if (dType != null && (dType.toLowerCase().equals(IDTO.DataType.XML.getName())
					|| dType.toLowerCase().equals(IDTO.DataType.JSON.getName()))) {
				// 组装请求对象并交由对应处理器处理
				if (ywfl == null || "".equals(ywfl.trim())) {
					// Unlike FacadeService, configuration errors are returned as the response text
					// rather than thrown, so the caller gets a plain string in place of XML or
					// JSON.
					return "未指定业务分类!";
				}
				IDTO dto = new DTO();
				dto.setYwfl(ywfl);
				dto.setLogin(isLogin);
				// The function code travels as the "FN" parameter; JaxRsClient reads it back from
				// this key.
				dto.addParam("FN", fn);
				dto.setData(data);
				dto.setDataType(IDTO.DataType.valueOf(dType.toUpperCase()));//防止客户端传入大小写错误

				IDTO respDto = ProcessHandler.process(dto);
				return respDto.getData();
			} else {
				return "传入数据类型不对,系统只支持XML或JSON格式传输!";
			}
		}catch(Exception ex){
			LogUtil.error(ex.getMessage(),ex);
			throw ex;
		}
	}
	
	
	
}
