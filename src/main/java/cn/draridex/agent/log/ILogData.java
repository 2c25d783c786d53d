/*
 * A serializable log record carrying a name, a data object and that data's Class. isEmpty reports
 * whether the data is absent.
 */
package cn.draridex.agent.log;

import java.io.Serializable;

public interface ILogData extends Serializable {

	public String getName();

	public void setName(String typeName);

	public Object getData();

	public void setData(Object data);

	public abstract void setType(Class type);

	public abstract Class getType();

	/**
	 * 
	 * @return true：数据为空 false：数据非空
	 */
	public boolean isEmpty();
}
