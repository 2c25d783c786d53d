/*
 * Mutable implementation of IDTO that holds one message: the payload text, its data type, the ywfl
 * value, a login flag, a map of string parameters, the charset, and whether the payload is
 * compressed or encrypted along with its digest. Each field has a plain getter and setter, except
 * params, which is reached only through addParam and getParam, and charset, which has only a
 * setter.
 */
package cn.draridex.agent.model;

import cn.draridex.comm.model.IDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据传输对象,字段由Gson直接转为JSON传给后端服务
 */
public class DTO implements IDTO {
	private String data;
	private DataType dataType;
	private String ywfl;
	private boolean login;
	/**
	 * Created when the object is built, so addParam never meets null. A repeated key overwrites
	 * the earlier value, and a missing key reads as null.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	/**
	 * This class declares a setter for charset but no getter.
	 */
	private Charset charset;
	private boolean compressed;
	private String digest;
	private boolean encrypted;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public String getYwfl() {
		return ywfl;
	}

	public void setYwfl(String ywfl) {
		this.ywfl = ywfl;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	public void addParam(String key, String val) {
		params.put(key, val);
	}

	public String getParam(String key) {
		return params.get(key);
	}

	public void setCharset(Charset charset) {
		this.charset = charset;
	}

	public boolean isCompressed() {
		return compressed;
	}

	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}
}
