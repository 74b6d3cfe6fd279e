/*
 * Runs a subclass's executeRun on a newly created thread while the caller blocks, then returns its
 * result or rethrows the exception it raised. runAndWait sets both returnObj and thread, so it
 * must come before runAndWaitReturn reads the result and before stopThread uses the thread.
 */
package br.com.prisanor.sinfutil.sintegra.controle.thread;

public abstract class BasicThread implements Runnable {

	private Exception exception;
	private Object returnObj;
	private Thread thread;



	protected abstract Object executeRun() throws Exception;



	public void run() {
		try {
			// Cleared first so that a failing executeRun leaves null here rather than the result
			// of the previous run.
			returnObj = null;
			returnObj = executeRun();
		} catch (Exception e) {

			e.printStackTrace();
			this.setException(e);

		}
	}



	public void runAndWait() throws Exception {

		setException(null);

		thread = new Thread(this);
		thread.start();

		// Polls every 250 ms instead of joining, so the caller resumes only at the first check
		// after the worker has ended.
		while (thread.isAlive()) {
			Thread.sleep(250);
		}

		if (getException() != null)
			throw getException();
	}

	public Object runAndWaitReturn() throws Exception {
		this.runAndWait();
		return this.returnObj;
	}

	public void stopThread() {
		thread.stop();
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

}
