/*
 * Manual harness that calls remote login and process operations through a CXF dynamic client. The
 * static login and process helpers build a sample request in XML, or in JSON when dType is exactly
 * "JSON". They pick an endpoint with getClient, send the request with ywfl EXAMPLE and print the
 * reply to standard error. Each helper call builds a new client, so the WSDL is fetched again
 * every time.
 */
package cn.draridex.agent.transfers.webservice.client;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.endpoint.dynamic.DynamicClientFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class JaxRsClientTest {
	// 调用spring上下文获取DynamicClientFactory工厂
	private static ApplicationContext context = new ClassPathXmlApplicationContext(
			new String[] { "client-webservice.xml" });
	 // 调用DynamicClientFactory创建
	private Client client ;
	//每次所需信息需要从Agent对象中传入，客户端对象，可以做成启动Agent服务器时就创建完成，提高服务访问效率(数据源的概念)
	/**
	 * 
	 * @param wsdl 远程服务的wsdl地址
	 */
	public JaxRsClientTest(String wsdl) {
		// The Spring context is static and shared, while each instance gets its own client from
		// the dynamicClientFactory bean.
		DynamicClientFactory clienFactory = (DynamicClientFactory) context
				.getBean("dynamicClientFactory");
		 // 调用DynamicClientFactory创建
		client = clienFactory.createClient(wsdl);
	}
	
	/**
	 * Sends through the remote process operation, exactly as test does.
	 */
	public String request(String dtype,String ywfl,String msg)throws Exception{
		return test(dtype,ywfl,msg);
		
	}
	
	public String login(String dtype,String ywfl,String msg)throws Exception{
        // Passes three arguments in the order that IService.login declares: dtype, ywfl, then the
        // message.
        Object[] res = client.invoke("login",
                new Object[] { 
                        
                        dtype,ywfl, new String(msg.getBytes("UTF-8"), "UTF-8")
                    });
        // Prints the first returned value; the cast below throws ClassCastException if that value
        // is not a String.
        System.out.println("Echo response: " + res[0]);


        return (String)res[0];
	}
	
	public String test(String dtype,String ywfl,String msg)throws Exception{
        Object[] res = client.invoke("process",
                new Object[] { 
                        
                        dtype,ywfl, new String(msg.getBytes("UTF-8"), "UTF-8")
                    });
		  // 输出调用结果
        System.out.println("Echo response: " + res[0]);


        return (String)res[0];
	}
	
	
	/**
	 * isAgent true selects the agent's local facadeService WSDL; false selects the local
	 * CommService WSDL on a different port.
	 */
	public static JaxRsClientTest getClient(boolean isAgent){
		String service = "http://127.0.0.1:8080/web/services/CommService?wsdl";
		if(isAgent){
			service = "http://127.0.0.1:8888/facadeService?wsdl";
		}
		return new JaxRsClientTest(service);
	}
	
	public static void login(boolean isAgent,String dType)throws Exception{
		String msg = "<?xml version='1.0' encoding='UTF-8'?>"
				+ "<hnisi>"
				+ "<head><version>1.0</version></head>" 
				+ "<body><params>" 
				+ "<param key=\"USERID\" val=\"Hello\" />" 
				+ "<param key=\"PASSWORD\" val=\"CHANGE_ME\" />" 
				+ "</params></body></hnisi>";
		
		// The comparison is case-sensitive, so "json" still sends the XML message even though the
		// data type argument says json.
		if("JSON".equals(dType)){
			msg = "{\"head\":{\"version\":\"1.0\"},\"body\":{\"params\":[{\"key\":\"USERID\",\"val\":\"Hello\"},{\"key\":\"PASSWORD\",\"val\":\"World\"}]}}";
		}
		String respMsg = getClient(isAgent).login(dType,"EXAMPLE",msg);
		System.err.println("返回信息："+respMsg);
	}
	
	
	public static void process(boolean isAgent,String dType)throws Exception{
		String msg = "<?xml version='1.0' encoding='UTF-8'?>"
				+ "<hnisi>"
				+ "<head><version>1.0</version></head>" 
				+ "<body><params>" 
				+ "<param key=\"SESSIONID\" val=\"HISID-EB9FB677647749D4A2788F5EEAE0A90D\" />" 
				+ "<param key=\"FNO\" val=\"2\" />"
				+ "</params></body></hnisi>";
		
		if("JSON".equals(dType)){
			msg = "{\"head\":{\"version\":\"1.0\"},\"body\":{\"params\":[{\"key\":\"SESSIONID\",\"val\":\"HISID-F6FF6D65419E4501899C6B06EBFD12B1\"}]}}";
		}
		// request goes through the remote process operation, so this helper never reaches the
		// login operation.
		String respMsg = getClient(isAgent).request(dType,"EXAMPLE",msg);
		System.err.println("返回信息："+respMsg);
	}
	
	public static void main(String[]args)throws Exception{
		
		String dType = "XML";

		// Runs only the XML process call, against the non-agent endpoint.
		process(false, dType);
			

	}
}
