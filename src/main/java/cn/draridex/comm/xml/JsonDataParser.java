/*
 * Both methods return null for any argument, so callers get no conversion from this class.
 */
package cn.draridex.comm.xml;

/**
 * DTO对象与标准格式json通讯报文互转的空实现，目前均返回null
 * @param <T> DTO类型
 */
public class JsonDataParser<T> implements IJsonDataParser<T> {

	@Override
	public String model2Json(T dto) {
		return null;
	}

	@Override
	public T json2Model(String json) {
		return null;
	}

}
