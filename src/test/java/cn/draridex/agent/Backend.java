/*
 * Test web service that subclasses CommService and is published at its ADDRESS. Each login or
 * process call is recorded in CALLS as "operation dType ywfl fn". The call is then handed to the
 * superclass, unless silent is set, in which case it returns null.
 */
package cn.draridex.agent;

import commservice.CommService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

/**
 * The backend stand-in as a test publishes it: each call is recorded, and while silent it
 * answers nothing.
 */
@WebService(serviceName = "CommService")
public class Backend extends CommService {
	public static final String WSDL = ADDRESS + "?wsdl";
	/**
	 * A copy-on-write list, so the server threads that record calls and the test thread that reads
	 * or clears CALLS do not conflict.
	 */
	public static final List<String> CALLS = new CopyOnWriteArrayList<String>();
	/**
	 * volatile, so a flag set by the test thread is seen by the threads that serve the calls.
	 */
	public static volatile boolean silent;

	@Override
	public String login(String dType, String ywfl, String fn, String data) {
		CALLS.add("login " + dType + " " + ywfl + " " + fn);
		return silent ? null : super.login(dType, ywfl, fn, data);
	}

	@Override
	public String process(String dType, String ywfl, String fn, String data) {
		CALLS.add("process " + dType + " " + ywfl + " " + fn);
		return silent ? null : super.process(dType, ywfl, fn, data);
	}

	public static void publish() {
		Endpoint.publish(ADDRESS, new Backend());
	}
}
