/*
 * Appends error messages, each followed by the exception text from Util.exception2String, to a
 * buffered character writer. By default that writer is UTF-8 over logDataError.log in the system
 * log directory, with an 8 KB buffer. log flushes after every call, so no entry waits in the
 * buffer.
 */
package cn.draridex.agent.log;

import cn.draridex.agent.model.AgentLogger;
import cn.draridex.comm.util.Util;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public class Errorhandler {
	private Writer osw;
	private int bufferSize = 8 * 1024;
	protected String encoding = "utf-8";

	public Errorhandler() throws UnsupportedEncodingException, FileNotFoundException {
		// The file is opened in append mode, so earlier entries are kept. The directory path is
		// joined to the file name with no separator added, so it must already end with one.
		FileOutputStream fos = new FileOutputStream(AgentLogger.SYSLOG.getDirPath() + "logDataError.log", true);// 追加到此文件中

		osw = new BufferedWriter(new OutputStreamWriter(fos, encoding), bufferSize);

	}

	public Errorhandler(OutputStream os) throws UnsupportedEncodingException {
		osw = new BufferedWriter(new OutputStreamWriter(os, encoding), bufferSize);

	}

	/**
	 * Uses the encoding and buffer size passed in, not the field defaults.
	 */
	public Errorhandler(OutputStream os, String encoding, int bufferSize) throws UnsupportedEncodingException {
		osw = new BufferedWriter(new OutputStreamWriter(os, encoding), bufferSize);

	}

	/**
	 * Write failures are swallowed, and the flush in finally still runs, so this method never
	 * passes an IOException to its caller.
	 */
	public void log(String msg, Throwable ex) {

		try {
			osw.write(msg);
			osw.write(Util.exception2String(ex, 50));

		} catch (IOException e) {
			// flushed in finally
		} finally {
			try {
				osw.flush();
			} catch (IOException e) {
			}
		}

	}
}
