/*
 * Redirects a named log4j appender into a pipe and, when run on its own thread, reads that pipe
 * line by line and hands each line to a GUI widget. The constructor looks up the root logger's
 * appender by the widget's name, casts it to WriterAppender and replaces its writer with a
 * PipedWriter connected to this object's PipedReader. The reading side must therefore run on a
 * thread other than the ones that log. intervalTime is static, so the most recently constructed
 * instance sets the pause for all instances.
 */
package cn.draridex.agent.log.ui;

import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.Writer;
import java.util.Scanner;
import java.util.logging.Level;

import org.apache.log4j.Appender;
import org.apache.log4j.Logger;
import org.apache.log4j.WriterAppender;

/**
 *
 * 日志输出到GUI(Swing,AWT)中<br>
 * 创建用于读取管道的线程</br>
 *
 */
public class LogGuiAppender implements Runnable {
    protected ILogGuiWidget guiWidget;
    protected PipedReader pipedReader;
    private static final int DEFAULT_PIPE_SIZE = 1024;
    protected static int intervalTime = 100;

    public LogGuiAppender(ILogGuiWidget guiWidget) throws IOException {
        this(guiWidget, DEFAULT_PIPE_SIZE, intervalTime);
    }

    public LogGuiAppender(ILogGuiWidget guiWidget, int bufferSize) throws IOException {
        this(guiWidget, bufferSize, intervalTime);
    }

    public LogGuiAppender(ILogGuiWidget guiWidget, int bufferSize, int intervalTime)
            throws IOException {
        LogGuiAppender.intervalTime = intervalTime;
        this.guiWidget = guiWidget;
        Logger root = Logger.getRootLogger();
        Appender appender = root.getAppender(guiWidget.getName());
        pipedReader = new PipedReader(bufferSize);
        Writer pipeWriter = new PipedWriter(pipedReader);
        ((WriterAppender) appender).setWriter(pipeWriter);
    }

    protected void log(String message) {
        try {
            guiWidget.log(message);
        } catch (Exception ex) {
            java.util.logging.Logger.getLogger(LogGuiAppender.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @Override
    public void run() {
        Scanner scanner = new Scanner(pipedReader);

        while (scanner.hasNext()) {
            try {
                System.out.println("测试....");
                String msg = scanner.nextLine();
                log(msg);
                msg = null;
                // Pausing between lines throttles widget updates; any exception here, including
                // interruption, is swallowed and the loop goes on.
                Thread.sleep(intervalTime);
            } catch (Exception ex) {
            }
        }
    }
}
