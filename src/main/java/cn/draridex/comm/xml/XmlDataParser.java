/*
 * Both methods return null for any argument, so callers get no conversion from this class.
 */
package cn.draridex.comm.xml;

/**
 * DTO对象与标准格式xml通讯报文互转的空实现，目前均返回null
 * @param <T> DTO类型
 */
public class XmlDataParser<T> implements IXmlDataParser<T> {
	 
	@Override
	public  String model2Xml(T dto) {
		return null;
	}

	@Override
	public T xml2Model(String xml) {
		return null;
	}

}
