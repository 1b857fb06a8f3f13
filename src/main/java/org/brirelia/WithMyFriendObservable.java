/*
 * An Observable that marks itself changed before each notify, so every notifyObservers call
 * reaches the observers.
 */
package org.brirelia;

import java.util.Observable;

public class WithMyFriendObservable extends Observable {

	@Override
	public void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}
}
