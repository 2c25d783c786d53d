/*
 * Base layout whose format returns null for every record unless a subclass overrides it.
 */
package cn.draridex.agent.log;

public abstract class DataLayoutAbstract implements IDataLayout {

	public DataLayoutAbstract() {
		super();
	}

	public String format(ILogData data) {
		return null;
	}

}
