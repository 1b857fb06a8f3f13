/*
 * Base for named data holders: the name is fixed when the object is built, and the data is any
 * object that setData swaps in.
 */
package org.brirelia.model;

public abstract class Proxy {
	private final String name;
	/**
	 * volatile, so a value set by a loader thread is seen by readers on other threads.
	 */
	private volatile Object data;

	protected Proxy(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
