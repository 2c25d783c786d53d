/*
 * Holds a message body as a list of key/value Param entries plus a dataset of Rows. Params are
 * read and replaced by key, ignoring case, and addParams creates the list on first use.
 */
package cn.draridex.comm.model.msg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 响应对象中body部分
 */
public class Body implements Serializable{

	private List<Param> params;

	private List<Rows> dataset;

	public List<Param> getParams() {
		return params;
	}

	public void setParams(List<Param> params) {
		this.params = params;
	}

	/**
	 * Changes only the first entry whose key matches; an unknown key changes nothing. The params
	 * list must already exist.
	 */
	public void replaceParam(String key, String value) {
		for (Param p : params) {
			if (key.equalsIgnoreCase(p.getKey())) {
				p.setVal(value);
				break;
			}
		}
	}
	
	public void addParams(String key ,String val){
		if(params==null){
			params = new ArrayList<Param>(1);
		}
		Param param = new Param();
		param.setKey(key);
		param.setVal(val);
		params.add(param);
	}

	public List<Rows> getDataset() {
		return dataset;
	}

	public void setDataset(List<Rows> dataset) {
		this.dataset = dataset;
	}
	
	/**
	 * Returns an empty string, not null, when no key matches.
	 */
	public String getParamVal(String key){
		for (Param p : params) {
			if (key.equalsIgnoreCase(p.getKey())) {
				return p.getVal();
			}
		}
		return "";
	}
}
