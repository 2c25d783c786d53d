package cn.draridex.agent.services;

import javax.jws.WebService;

/**
 * Web Service 服务接口声明
 */
@WebService
public interface IService {
	
	
	/**
	 * 登录类服务
	 * @param dType 传入数据类型
	 * @param ywfl 业务分类
	 * @param data  传入数据
	 * @return 返回数据
	 * @throws Exception
	 */
	public String login(String dType,String ywfl,String data)throws Exception;
	
	
	/**
	 * 服务类服务
	 * @param dType 传入数据类型
	 * @param ywfl 业务分类
	 * @param data  传入数据
	 * @return 返回数据
	 * @throws Exception
	 */
	public String process(String dType,String ywfl,String data)throws Exception;

}
