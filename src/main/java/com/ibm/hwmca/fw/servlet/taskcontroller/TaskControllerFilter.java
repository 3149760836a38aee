package com.ibm.hwmca.fw.servlet.taskcontroller;

import com.ibm.hwmca.fw.servlet.util.HMCSession;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This removes task controller messages sent to the browser from the pending set
 * 
 *
 */
public class TaskControllerFilter implements Filter {
	public final static String TRACE_MASKT = "HTSKCTL" + "T";
	public final static String TRACE_MASKF = "HTSKCTL" + "F";
	public final static String TRACE_MASKD = "HTSKCTL" + "D";
	public final static String THIS_CLASS = "TaskControllerFilter";

	/* (non-Javadoc)
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	public void init(FilterConfig config) {
	}

	/* (non-Javadoc)
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 * removes the request's task id from the pending set
	 */
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		// Let the rest of the chain process the request first.
		chain.doFilter(request, response);
		// The task id is removed from the pending set after the chain has run,
		// even if the request failed.
		if (request instanceof HttpServletRequest) {
			// Requests without a taskId parameter pass through with nothing removed.
			String uniqueID = request.getParameter("taskId");
			if (uniqueID != null) {
				Trace.trace(TRACE_MASKD, THIS_CLASS + ".doFilter:  removing task id " + uniqueID + " from pending task update set");
				// Passing false means the filter never creates a session for a request that
				// arrived without one.
				HttpSession session = ((HttpServletRequest)request).getSession(false);
				if (session != null) {
					// Sessions are never created here.
					HMCSession hmcSession = HMCSession.getHMCSession(session, false);
					// Nothing is removed when no HMC session is returned for this HTTP session.
					if (hmcSession != null) {
						// The removal runs only after chain.doFilter has returned, once this
						// request has been processed.
						TaskControllerQueue.getTaskControllerQueue(hmcSession).removeFromHistory(uniqueID);
					}
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see javax.servlet.Filter#destroy()
	 */
	public void destroy() {
	}
}
