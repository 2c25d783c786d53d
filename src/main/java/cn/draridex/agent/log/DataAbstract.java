/*
 * Base log record holding a name, an arbitrary data object and a Class describing that data.
 * isEmpty returns true exactly when the data is null, whatever the name or type.
 */
package cn.draridex.agent.log;

public abstract class DataAbstract implements ILogData {

	private static final long serialVersionUID = 1L;
	protected String name;
	protected Object data;
	protected Class dataType;

	public DataAbstract() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(Class type) {
		this.dataType = type;
	}

	public Class getType() {
		return dataType;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {

		this.data = data;
	}

	public boolean isEmpty() {
		if (data == null) {
			return true;
		}
		return false;
	}

}
