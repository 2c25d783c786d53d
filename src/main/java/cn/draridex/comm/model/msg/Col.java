package cn.draridex.comm.model.msg;

import java.io.Serializable;

/**
 * Serializable key/value string pair with plain accessors; both fields start as null.
 */
public class Col implements Serializable {

	private String key;

	private String val;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
}
