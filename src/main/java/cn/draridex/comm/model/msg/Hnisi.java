/*
 * Serializable message that pairs a Head with a Body. Only the body has a getter; the head can
 * only be set.
 */
package cn.draridex.comm.model.msg;

import java.io.Serializable;

/**
 * hnisi消息:head与body
 */
public class Hnisi implements Serializable {

	private Head head;

	private Body body;

	public void setHead(Head head) {
		this.head = head;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}
}
