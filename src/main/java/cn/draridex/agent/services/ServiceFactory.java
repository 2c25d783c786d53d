/*
 * Loads the named class through ClassLoaderUtils as an IService and creates it with its public
 * no-argument constructor, so that constructor must exist.
 */
package cn.draridex.agent.services;

import cn.draridex.comm.util.ClassLoaderUtils;

/**
 * Web Service 服务构造工厂类
 *        
 */
public class ServiceFactory {
	public static IService newInstance(String serviceClass)throws ClassNotFoundException,InstantiationException,IllegalAccessException{
		return ClassLoaderUtils.loadClass(
				serviceClass, ServiceFactory.class, IService.class).newInstance();
	}

}
