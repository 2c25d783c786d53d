/*
 * Sends an IDTO to a remote web service through an Apache CXF dynamic client built from a WSDL
 * address. The constructor creates the client and applies timeouts. request serializes the whole
 * DTO to JSON with Gson, invokes a remote operation and parses the returned JSON back into a DTO.
 * close destroys the client.
 */
package cn.draridex.agent.transfers.webservice.client;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.exception.ServerException;
import cn.draridex.agent.log.LogUtil;
import cn.draridex.agent.model.DTO;
import cn.draridex.agent.transfers.adapter.IClient;
import cn.draridex.comm.model.IDTO;

import com.google.gson.Gson;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.endpoint.dynamic.DynamicClientFactory;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Web Service,支持JaxRs协议的客户端服务实现
 * <li>使用注意：初始化服务连接时，本协议对每一次连接都会向服务端请求wsdl文件并解析，所以工作环境需要能顺利获取远程服务提供者提供的
 * 网络资源</li>
 *        
 */
public class JaxRsClient implements IClient{
	/**
	 * Created once when the class loads and shared by all instances; a missing or invalid
	 * client-webservice.xml makes class initialization fail.
	 */
	private static ApplicationContext context = 
		    new ClassPathXmlApplicationContext(new String[] {"client-webservice.xml"});
	// 调用DynamicClientFactory创建
	 private Client client = null;
	 private Gson gson = new Gson();
	//每次所需信息需要从Agent对象中传入，客户端对象，可以做成启动Agent服务器时就创建完成，提高服务访问效率(数据源的概念)
	/**
	 * 
	 * @param wsdl 远程服务的wsdl地址
	 */
	public JaxRsClient(String wsdl) {
		// AgentConfig.INIT_PARAM must already be loaded before construction, because both timeouts
		// are read from it here.
		DynamicClientFactory clienFactory = (DynamicClientFactory) context
				.getBean("dynamicClientFactory");
		 // 调用DynamicClientFactory创建
		client = clienFactory.createClient(wsdl);
	    HTTPConduit http = (HTTPConduit) client.getConduit();//设置连接超时时间
	    HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();  
	    // 设置连接超时
	    httpClientPolicy.setConnectionTimeout(AgentConfig.INIT_PARAM.getTimeout());  
	    // 设置接收超时
	    httpClientPolicy.setReceiveTimeout(AgentConfig.INIT_PARAM.getReceiveTimeout());  
	    http.setClient(httpClientPolicy);
	}

	@Override
	public IDTO request(IDTO msg, Object... args) throws Exception {
		String requestStr = gson.toJson(msg);
		String operationName = "process";
		// args supplies the remote operation name. With args {"login","process"}, a login DTO
		// calls login and any other DTO calls process, so non-login callers must pass at least two
		// args.
		if(msg.isLogin()){
			operationName = (String) args[0];
		}else{
			operationName = (String) args[1];
		}
		String fn = msg.getParam("FN");
		// 登录请求含有账号凭据，不写入日志
		if(!msg.isLogin()){
			LogUtil.debug(requestStr);
		}
		// The remote operation receives four strings in this order: the data type name, ywfl, the
		// FN parameter, and the JSON form of the whole DTO.
		Object[] res = client.invoke(operationName,
				new Object[] { 
		                msg.getDataType().getName(),msg.getYwfl(),fn,requestStr
		            });
		
        if(res[0] == null){
        	throw new ServerException("服务器未返回信息!");
        }
        // Only the first returned value is used, and it must be a JSON string shaped like DTO.
        return gson.fromJson((String)res[0], DTO.class);
	}
	public static void main(String[]args)throws Exception{

	}

	@Override
	public void close() {
		if(client != null)
			try{client.destroy();}catch(Exception ex){}
		
	}

}
