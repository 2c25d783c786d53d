/*
 * Runs one request through the agent. The configured interceptors see the request first. The proxy
 * group then forwards it, either serially or by its default request path. A second interceptor
 * chain, built with false, sees the response before it is returned. Everything depends on the
 * interceptors and proxies that Context.init places in Environment. test1 and test2 are manual
 * checks, and main runs only test2.
 */
package cn.draridex.agent.server;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.model.DTO;
import cn.draridex.comm.Environment;
import cn.draridex.comm.asyntask.ProxyGroupHandler;
import cn.draridex.comm.compress.GzipCompressor;
import cn.draridex.comm.interceptor.InterceptChain;
import cn.draridex.comm.model.IDTO;
import cn.draridex.comm.util.Util;

public class ProcessHandler  {

	public static IDTO process(IDTO dto) throws Exception {
		// A new chain is built for each call, so chains hold no state across requests; the chain
		// is passed to itself as the continuation.
		InterceptChain chain = new InterceptChain();
		chain.setInterceptList(Environment.getInterceptors());
		chain.intercept(dto, chain);
		ProxyGroupHandler proxyGroup=new ProxyGroupHandler();
		proxyGroup.setProxyGroupHandler(Environment.getRequestProxy());
		IDTO respDto=null;
		// Case-insensitive match on the configured group type: the serial setting uses
		// serialRequest, and null or any other value uses request.
		if(AgentConfig.PROXY_REQUEST_SERIAL.equalsIgnoreCase(AgentConfig.INIT_PARAM.getProxyGroupType())){
			respDto=proxyGroup.serialRequest(dto,proxyGroup);			
		}else{
			respDto=proxyGroup.request(dto);
		}
		// Response interception reuses the same interceptor list, with a chain created by
		// InterceptChain(false).
		chain=new InterceptChain(false);
		chain.setInterceptList(Environment.getInterceptors());
		chain.intercept(respDto, chain);
		return respDto;
	}
	
	/**
	 * Runs Context.init first, so it needs the agent configuration. It sends a fixed XML sample
	 * through process, prints the reply, and then closes the logger.
	 */
	public void test1() throws Exception{
		Context.init();
		String xml="<?xml version=\"1.0\" encoding=\"utf-8\" ?><hnisi><head><version>1.0</version></head><body>   <params>      <param key=\"pwd\" val=\"aaaaaa\"/>      <!--固定传参, 每个业务都需要传以下固定参数-->      <param key=\"transno\" val=\"接口类别代码，参照《接口类别代码说明》\"/>      <param key=\"ywlb\" val=\"rlzyjk\"/>            <!--业务传参-->       <param key=\"aab999\" val=\"组织编号\"/>      <param key=\"fhz\" val=\"执行成功标志\"/>      <param key=\"msg\" val=\"错误信息\"/>  </params>  <dataset>      <!-- 列表数据集,dsname指定数据集名称,可以有多个dataset节点，但名称不能重复-->      <list key=\"list1\">          <!--行接点，可以有多行,但rowid不能重复-->          <row id=\"1\">               <!--列接点,可以有多列，但key不能重复-->              <col key=\"aac003\" val=\"姓名\"/>              <col key=\"aac058\" val=\"证件类型\"/>              <col key=\"aac002\" val=\"证件号码\"/>          </row>      </list>  </dataset></body></hnisi>";
		IDTO dto=new DTO();
		dto.setData(xml);
		dto.setDataType(IDTO.DataType.XML);
		IDTO respDto=process(dto);
		System.out.println("返回数据:"+respDto.getData());
		Context.destroy();
	}

	public static void test2(){
		String compressData="1f8b08000000000000007593dd72e2300c85eff729b2b9868d6cc77f33263c8b6cd96dda9074085b963efd1a089400f545623b4747d237915bffdb74c567dc8eedd0af4af607ca22f661a0b67f59957f776969ca75f3cbbdf6edd836ee3522356e923759edaacbc155e78f7ea043531485fbc02d6ec6e3f67a2adee361557eeca92c3eb15b95961be62de7cc4ba5a48fa0b00620d002a5e0680397860b30826a2f74cd44b441518c64594d9ea9c82daf4d9032d416ea40216062e895d6ca109a64112d535027e1d1d782ab24482b082c461599f0497be3750d5a05cf4cc85580e68cc574b4102a82509a8c274e8a732389087cccf792691d2d1346f890a2951c319040ac19f890cd18a0d72cbfb8c9ee0c928d5e060d0659cab582cc4509005556173cbf97cb755e8b623d5bcbe5137ebb2df6633f4c0cd78febdbf626eab0effc14b2edbe0e6fef57d5bc846bca5934a2b7d6dea47c9a23bd7ecdaa7a2ada8c2ff73eaebafe2c8e708763dcdd80393359d0d8e3264e2d2e4ecf49fb8c57d78ebb73bee38e95cd63a793d176d8b734effc28cad7454b7924ca19a6eff8c5e490933c449f6461e82ef00280b8367d07fe5e29cd33cc3fb8f29fb4aeca0d5c6054470627ce17baae3acd691edad360ff0731afb1e007040000";
		GzipCompressor gzip=new GzipCompressor();
		// Turns the hex text into bytes and gunzips them; the result is printed using the platform
		// default charset.
		byte[] dd=gzip.decompress(Util.hexStr2ByteArr(compressData));
		System.out.println(new String(dd));
	}
	
	public static void main(String[] args) throws Exception{
		test2();
	}
}
