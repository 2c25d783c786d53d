package cn.draridex.agent.log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.helpers.QuietWriter;

public class DataLoggerAppenderAbstract implements IDataLoggerAppender {

	protected Map<String, QuietWriter> qws;

	private IDataLayout layout;

	/**
	 * setWriter calls reset first, which is harmless here because qws is still null.
	 */
	public DataLoggerAppenderAbstract(IDataLayout layout, Map<String, QuietWriter> writer) throws Exception {
		this.layout = layout;
		this.setWriter(writer);

	}

	protected void reset() {
		closeWriter();
		qws = null;
	}

	/**
	 * Close the Writer. This will cause any buffered data to be emitted.
	 */
	protected void closeWriter() {
		// nothing to close before the first writer map is set
		if (qws == null) {
			return;
		}
		boolean isInterupt = false;
		Iterator iterator = qws.values().iterator();
		while (iterator.hasNext()) {

			QuietWriter qw = (QuietWriter) iterator.next();

			if (qw != null) {
				try {
					qw.close();
				} catch (IOException e) {
					if (e instanceof InterruptedIOException) {
						isInterupt = true;
					}
				}
			}

		}
		if (isInterupt) {
			Thread.currentThread().interrupt();
		}

	}

	/**
	 * Closes and drops the previous writers before taking the new map; the map itself is kept, not
	 * copied.
	 */
	public synchronized void setWriter(Map<String, QuietWriter> writer) throws UnsupportedEncodingException, FileNotFoundException {
		reset();

		this.qws = writer;
	}

	public String getName() {
		return null;
	}

	public void setName(String name) {

	}

	public void setLayout(IDataLayout layout) {

	}

	public IDataLayout getLayout() {

		return null;
	}

	public synchronized void append(ILogData data) {

		// Looks up the writer by the data's name; a name with no writer in the map throws
		// NullPointerException. Synchronized with setWriter.
		qws.get(data.getName()).write(layout.format(data));
	}

}
