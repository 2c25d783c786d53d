/*
 * Contract for a message passed between the agent and its backend, with nested enums that name the
 * payload format and the charset.
 */
package cn.draridex.comm.model;

/**
 * 请求/响应数据传输对象
 */
public interface IDTO {

	/**
	 * 传输数据类型
	 */
	public enum DataType {
		XML, JSON;

		/**
		 * @return 小写名称,如xml、json
		 */
		public String getName() {
			return name().toLowerCase();
		}
	}

	/**
	 * 字符集,名称为去掉'-'后的大写字符集名
	 */
	public enum Charset {
		UTF8, GBK
	}

	public String getData();

	public void setData(String data);

	public DataType getDataType();

	public void setDataType(DataType dataType);

	public String getYwfl();

	public void setYwfl(String ywfl);

	public boolean isLogin();

	public void setLogin(boolean login);

	/**
	 * Parameters are plain string pairs. See getParam for what a missing key returns.
	 */
	public void addParam(String key, String val);

	/**
	 * @return 参数值,没有时返回null
	 */
	public String getParam(String key);

	/**
	 * Only a setter is declared, so the charset cannot be read back through this interface.
	 */
	public void setCharset(Charset charset);

	public boolean isCompressed();

	public void setCompressed(boolean compressed);

	public String getDigest();

	public void setDigest(String digest);

	public boolean isEncrypted();

	public void setEncrypted(boolean encrypted);
}
