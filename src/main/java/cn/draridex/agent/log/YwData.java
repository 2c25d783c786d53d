/*
 * Concrete log record that adds nothing to DataAbstract's fields or behavior.
 */
package cn.draridex.agent.log;

public class YwData extends DataAbstract {

}
