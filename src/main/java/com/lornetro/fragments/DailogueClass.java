/*
 * Shows an AlertDialog and reports the user's choice to a DialogueButtonSelectionListener as the
 * title, a zero-based index and a boolean. showDailog picks one of three button sets. When the
 * static RemoveAdsActivity.Donate flag is set, an Exit button finishes two activities through
 * static references. For the remove-ads and reset titles, a Cancel button reports false. Otherwise
 * only the positive button is shown. Cancelling the dialog reports false in all three cases.
 */
package com.lornetro.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lornetro.lifeofprophet.MainActivity;
import com.lornetro.lifeofprophet.RemoveAdsActivity;
import com.lornetro.listners.DialogueButtonSelectionListener;
import com.lornetro.notifications.GlobalClass;

public class DailogueClass {

	/**
	 * Stored zero-based, because the constructor subtracts one, so a caller passing 1 gets 0 back
	 * in callbacks.
	 */
	int selectedIndex = 0;
	String title ;
	String[] options;
	Context context;
	String textPositive = "" , textNegative = "",textMessage = "";
	public static final String TEXT_OK = "OK",
			TEXT_CANCEL = "Cancel", TEXT_REMOVE = "Remove",
			TEXT_MESSAGE_REMOVE_ADDS = "Please donate and remove ads and help us develop more valuable Islamic Applications for you and your kids.";
	public static final String TITLE_COUNTER = "Set Counter",
			TITLE_DUA_INFO = "Additional Information",
			TITLE_REMOVE_ADS = "Donate & Remove Ads",
			TITLE_RESET_ALL = "Reset Settings";
	DialogueButtonSelectionListener listner;
	public static final String TEXT_Exit = "Exit";

	/**
	 * Once a guarded positive click sets this, later positive clicks on dialogs shown from the
	 * same instance are ignored; the third layout does not check it.
	 */
	boolean dualActivity;
	GlobalClass mGlobal;
	

	public DailogueClass(Context context, String title, String textMesage,String[] options, 
			int selectedIndex, DialogueButtonSelectionListener listner,
			String textPositive, String textNegative) {
		this.title = title;
		this.options = options;
		this.context = context;
		this.selectedIndex = selectedIndex - 1;
		this.listner = listner;
		this.textPositive = textPositive;
		this.textNegative = textNegative;
		this.textMessage = textMesage;
		dualActivity = false;
		// The application object must be a GlobalClass, or this cast throws ClassCastException.
		mGlobal = (GlobalClass) context
				.getApplicationContext();

	}

	public void showDailog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);

		// The static flag is read each time showDailog runs, not at construction.
		if(RemoveAdsActivity.Donate){
			
				dialog.setCancelable(true)
				.setTitle(title)
				.setMessage(textMessage)
				.setPositiveButton(textPositive,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if(!dualActivity){
									dualActivity = true;
									listner.onDailogButtonSelectionListner(
											title, selectedIndex, true);
								}
							}
						}).setNegativeButton(TEXT_Exit, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Both static activity references must be non-null when Exit is
								// tapped.
								RemoveAdsActivity.removeContext.finish();
								MainActivity.mainContenxt.finish() ;
								
							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								listner.onDailogButtonSelectionListner(
										title, selectedIndex, false);
							}
						});
			
	 }else if(title.equals(TITLE_REMOVE_ADS) || title.equals(TITLE_RESET_ALL)){
		 dialog.setCancelable(true) 
			.setTitle(title)
			.setMessage(textMessage)
			.setPositiveButton(textPositive,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							if(!dualActivity){
							dualActivity = true;
								listner.onDailogButtonSelectionListner(
									title, selectedIndex, true);
						}	
						}
					}).setNegativeButton(TEXT_CANCEL, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							listner.onDailogButtonSelectionListner(
									title, selectedIndex, false);
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						listner.onDailogButtonSelectionListner(
								title, selectedIndex, false);
					}
				});
	 }else{
			// No negative button here, and the positive callback fires on every click, with no
			// dualActivity guard.
			dialog.setCancelable(true) 
			.setTitle(title)
			.setMessage(textMessage)
			.setPositiveButton(textPositive,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
								listner.onDailogButtonSelectionListner(
									title, selectedIndex, true);
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						listner.onDailogButtonSelectionListner(
								title, selectedIndex, false);
					}
				});
	 }

	// The builder was created with the constructor's context, so that context must be able to host
	// a dialog window.
	dialog.show();
		
		
	}
}
