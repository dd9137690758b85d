/*
 * Holds the details of an available update as a plain Serializable bean: title, description,
 * label, download url, count and priority.
 */
package com.tormetra.android.ledu.gamesdk.entity;

public class UpdateInfo extends BaseEntity {

	private static final long serialVersionUID = -2881564016008334676L;
	private String title = "";
	private int count = 0;
	private int priority = 0;
	/**
	 * Unlike the other strings, url has no default and stays null until setUrl is called.
	 */
	private String url;
	private String description ="";
	private String label = "";

	public int getCount() {
		return count;
	}

	public int getPriority() {
		return priority;
	}

	public String getTitle() {
		return title;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
