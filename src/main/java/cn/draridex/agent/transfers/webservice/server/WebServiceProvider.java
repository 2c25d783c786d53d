/*
 * Mounts a CXF servlet on a Jetty servlet context and puts a filter in front of every path that
 * sets the request and response character encodings from the agent's init parameters before
 * passing the call on. embed casts the given context to ServletContextHandler, so it needs a
 * servlet context. It returns the servlet holder to the caller.
 */
package cn.draridex.agent.transfers.webservice.server;

import cn.draridex.agent.AgentConfig;
import cn.draridex.agent.transfers.adapter.IProvider;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.cxf.transport.servlet.CXFServlet;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.Holder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class WebServiceProvider implements IProvider {
	@Override
	public Holder embed(ContextHandler context) {
		ServletHolder cxfServlet = new ServletHolder(CXFServlet.class);
        // CXF reads its bean configuration from the relative path in config-location, and a
        // positive init order makes the servlet load when the context starts rather than on the
        // first request.
        cxfServlet.setInitParameter("config-location", "./cxf-servlet.xml");
        cxfServlet.setInitOrder(1);
        ((ServletContextHandler)context).addServlet(cxfServlet, "/*");
        FilterHolder filter=new FilterHolder(new Filter(){

			@Override
			public void init(FilterConfig filterConfig) throws ServletException {
			}

			@Override
			public void doFilter(ServletRequest request,
					ServletResponse response, FilterChain chain)
					throws IOException, ServletException {
				// The encodings must be set before chain.doFilter, because a request's charset has
				// no effect once its body or parameters have been read.
				request.setCharacterEncoding(AgentConfig.INIT_PARAM.getRequestCharset());
				response.setCharacterEncoding(AgentConfig.INIT_PARAM.getResposeCharset());
				chain.doFilter(request, response);
			}

			@Override
			public void destroy() {
			}
        	
        });
        ((ServletContextHandler)context).addFilter(filter, "/*", null);
        return cxfServlet;
	}
	
}
