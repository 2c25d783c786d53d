/*
 * Serializable named data set that holds a key and a list of Row entries built up one at a time.
 */
package cn.draridex.comm.model.msg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据集:key及其各行
 */
public class Rows implements Serializable {

	private String key;

	private List<Row> rows;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<Row> getRows() {
		return rows;
	}

	/**
	 * The list is created on the first add, so getRows returns null until at least one row has
	 * been added.
	 */
	public void addRow(Row row) {
		if (rows == null) {
			rows = new ArrayList<Row>(1);
		}
		rows.add(row);
	}
}
