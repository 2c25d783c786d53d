/*
 * Exposes login and process as a web service, and both hand off to one shared routine that differs
 * only in the login flag. dType is compared after lowercasing against the XML and JSON type names,
 * and is mapped to the enum after uppercasing. A null or blank ywfl is rejected. The inputs are
 * wrapped in a DTO for ProcessHandler.process, and the response DTO's data string is returned.
 * Every failure is logged through LogUtil and then rethrown.
 */
package cn.draridex.agent.services;

import cn.draridex.agent.exception.AgentException;
import cn.draridex.agent.log.LogUtil;
import cn.draridex.agent.model.DTO;
import cn.draridex.agent.server.ProcessHandler;
import cn.draridex.comm.model.IDTO;

import javax.jws.WebService;

/**
 * 系统对外提供服务实现类
 */
@WebService
public class FacadeService implements IService {

	public String login(String dType,String ywfl,String data)throws Exception{
		return doProcess(true,dType,ywfl,data);
	}
	
	public String process(String dType,String ywfl,String data)throws Exception{
		return doProcess(false,dType,ywfl,data);
	}

	/**
	 * 执行实际处理流程
	 * @param isLogin 是否登录流程
	 * @param dType   传入数据类型
	 * @param ywfl    传入业务类型
	 * @param data	  原始传入数据
	 * @return 处理器返回的数据
	 * @throws Exception
	 */
	private String doProcess(boolean isLogin,String dType,String ywfl,String data)throws Exception{
		try {
			if (dType != null && (dType.toLowerCase().equals(IDTO.DataType.XML.getName())
					|| dType.toLowerCase().equals(IDTO.DataType.JSON.getName()))) {
				// 组装请求对象并交由对应处理器处理
				if (ywfl == null || "".equals(ywfl.trim())) {
					throw new AgentException("未指定业务分类!");
				}
				IDTO dto = new DTO();
				dto.setYwfl(ywfl);
				dto.setLogin(isLogin);
				dto.setData(data);
				dto.setDataType(IDTO.DataType.valueOf(dType.toUpperCase()));//防止客户端传入大小写错误

				IDTO respDto = ProcessHandler.process(dto);
				return respDto.getData();
			} else {
				throw new AgentException("传入数据类型不对,系统只支持XML或JSON格式传输!");
			}
		}catch(Exception ex){
			LogUtil.error(ex.getMessage(),ex);
			throw ex;
		}
	}


}
