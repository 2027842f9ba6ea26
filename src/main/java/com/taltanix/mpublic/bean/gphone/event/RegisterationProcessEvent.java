/*
 * Event holding two flags about a registration attempt, whether it is registered and whether it is
 * still trying; both come from the constructor and setters can change them.
 */
package com.taltanix.mpublic.bean.gphone.event;

public class RegisterationProcessEvent {
	private boolean registered;
	private boolean bTrying;

	public RegisterationProcessEvent(boolean registered, boolean bTrying) {
		this.registered = registered;
		this.bTrying = bTrying;
	}

	public boolean isRegistered() {
		return registered;
	}

	public boolean isbTrying() {
		return bTrying;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

	public void setbTrying(boolean bTrying) {
		this.bTrying = bTrying;
	}
}
