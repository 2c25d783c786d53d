/*
 * A row of Col values with an id. addCol creates the column list on first use, so a row can be
 * built one column at a time.
 */
package cn.draridex.comm.model.msg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Row implements Serializable{
	
	private String id;

	private List<Col> cols;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


	public List<Col> getCols() {
		return cols;
	}

	public void setCol(List<Col> cols) {
		this.cols = cols;
	}
	
	public void addCol(Col col){
		if(cols==null){
			cols = new ArrayList<Col>(1);
		}
		cols.add(col);
	}
}
