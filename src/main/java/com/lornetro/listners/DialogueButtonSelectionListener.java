/*
 * Callback reporting a dialog's name, a button position and its new state.
 */
package com.lornetro.listners;

public interface DialogueButtonSelectionListener {
	
	public void onDailogButtonSelectionListner(String dialogueName,int btnPosition,boolean state);

}
