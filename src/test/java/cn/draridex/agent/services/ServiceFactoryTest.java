/*
 * Checks that ServiceFactory builds a working IService from a class name, and throws
 * ClassCastException for a class that does not implement IService.
 */
package cn.draridex.agent.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.draridex.agent.exception.AgentException;

import org.junit.Test;

public class ServiceFactoryTest {

	@Test
	public void makesAnIServiceAndRefusesAnyOtherClass() throws Exception {
		IService service = ServiceFactory.newInstance("cn.draridex.agent.services.FacadeService");
		try {
			// An unsupported data type is rejected with an AgentException that carries the format
			// message.
			service.process("txt", "EXAMPLE", "data");
			fail("txt was taken");
		} catch (AgentException e) {
			assertEquals("传入数据类型不对,系统只支持XML或JSON格式传输!", e.getMessage());
		}
		try {
			ServiceFactory.newInstance("cn.draridex.agent.services.FacadeServiceProxy");
			fail("FacadeServiceProxy is no IService");
		} catch (ClassCastException expected) {
		}
	}
}
