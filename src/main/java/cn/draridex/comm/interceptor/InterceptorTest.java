/*
 * Builds a request chain of five interceptors, runs a sample string through them in the order
 * added, and prints the resulting text.
 */
package cn.draridex.comm.interceptor;

import cn.draridex.agent.model.DTO;
import cn.draridex.comm.model.IDTO;

public class InterceptorTest {
	
	public static void test(){
		InterceptChain chain = new InterceptChain();
		chain.addIntercept(new CharacterEncodingInterceptor());
		chain.addIntercept(new CompressInterceptor());
		chain.addIntercept(new DigetInterceptor());
		chain.addIntercept(new EntryptInterceptor());
		chain.addIntercept(new LogInterceptor());
		String d1 = "测试interceptor";
		IDTO data = new DTO();
		data.setData(d1);
		// Passing the chain as its own argument lets each interceptor continue through it; the
		// list is empty afterwards.
		chain.intercept(data, chain);
		System.out.println(data.getData());
	}
	
	public static void main(String[] args) {
		test();
	}
}
