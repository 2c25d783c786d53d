/*
 * Static facade over the Apache CXF ClassLoaderUtils, so callers can load classes by name without
 * referring to CXF themselves.
 */
package cn.draridex.comm.util;

/**
 * 类加载工具,交由CXF的ClassLoaderUtils实现
 */
public class ClassLoaderUtils {

	public static Class<?> loadClass(String className, Class<?> callingClass) throws ClassNotFoundException {
		return org.apache.cxf.common.classloader.ClassLoaderUtils.loadClass(className, callingClass);
	}

	/**
	 * 加载的类不是type的子类时抛出ClassCastException
	 */
	public static <T> Class<? extends T> loadClass(String className, Class<?> callingClass, Class<T> type)
			throws ClassNotFoundException {
		// The result is typed as a subclass of type, so callers can instantiate it and use it as a
		// T without a cast.
		return org.apache.cxf.common.classloader.ClassLoaderUtils.loadClass(className, callingClass, type);
	}
}
