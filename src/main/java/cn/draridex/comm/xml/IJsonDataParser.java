package cn.draridex.comm.xml;

/**
 * 实现 DTO对象到标准格式json格式  通讯报文的互转 
 * @param <T> DTO类型
 */
public  interface  IJsonDataParser<T> {

	  /**
	   * 将DTO转成标准格式Json
	   * @param dto DTO对象
	   * @return json报文
	   */
	  public String model2Json(T dto);


	  /**
	   * 将Json转成DTO
	   * @param xml json报文
	   * @return DTO对象
	   */
	  public T json2Model(String xml);

}
