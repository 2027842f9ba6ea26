/*
 * Mutable record of one user's presence: the name, the group and the level, with the level
 * starting at zero until set.
 */
package app.presence.model;

public class PresenceState {
	private String user;
	private String group;
	private int level = 0;

	public int getLevel() {
		return level;
	}

	public String getGroup() {
		return group;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}
