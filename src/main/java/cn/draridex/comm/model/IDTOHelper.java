package cn.draridex.comm.model;

/**
 * XVO辅助接口
 * 
 * 
 */
public interface IDTOHelper<T> {
	/**
	 * 将XVO对象转换为xml格式字符串
	 * 
	 * @param model
	 * @return 返回xml格式的字符串
	 */
	public String model2Xml(T model);

	/**
	 * Inverse of model2Xml: builds a T from an xml string.
	 */
	public T xml2Model(String xml);
	
	public String model2Json(T model);

	public T json2Model(String json);
}
