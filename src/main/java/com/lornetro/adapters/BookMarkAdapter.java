/*
 * Lists bookmark titles in rows, each with a delete icon, and keeps titles and database ids as two
 * parallel lists matched by position. Tapping the icon opens a Yes/No dialog that back and outside
 * taps cannot close. Yes clears the row's flag in tblDetails through the inner ViewHolder, then
 * replaces the overlay layout with a fresh BookMarkFragment, so the list is rebuilt rather than
 * edited in place. One adapter-wide flag blocks a second dialog until a button is pressed.
 */
package com.lornetro.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetro.database.DatabaseHandler;
import com.lornetro.fragments.BookMarkFragment;
import com.lornetro.lifeofprophet.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class BookMarkAdapter extends BaseAdapter{
	Typeface robotFont;
	private Context bContext;
	List<String> namesList = new ArrayList<String>();
	List<Integer> idz = new ArrayList<Integer>();
	ViewHolder holder;
	AlertDialog dialog;
	/**
	 * Shared by all rows: it is false while a confirmation dialog is showing, so a tap on any
	 * row's icon is ignored until Yes or No sets it back to true.
	 */
	boolean bookMarkDoubleClick =true;
	private static int mPosition;
	boolean doubleDeleteAlert = false;
	/**
	 * Copies the contents of both lists: list_titles.get(i) is shown in row i and list_ids.get(i)
	 * is the Id cleared from that row, so both lists must have the same length and order.
	 */
	public BookMarkAdapter(Context context, List list_titles,List list_ids) {
		this.bContext = context;
		holder = new ViewHolder();
		this.namesList.clear();
		this.idz.clear();
		this.idz.addAll(list_ids);
		this.namesList.addAll(list_titles);
		
		robotFont = Typeface.createFromAsset(this.bContext.getAssets(),
				"Roboto_Light.ttf");
	}

	@Override
	public int getCount() {
		return namesList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A row is inflated and its views cached in a ViewHolder tag only when convertView is
		// null; a reused row reads the cached holder back.
		View vi = convertView;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) bContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			vi = inflater.inflate(com.lornetro.lifeofprophet.R.layout.book_mark_inflater,
					null);

			holder.txtNames = (TextView) vi
					.findViewById(com.lornetro.lifeofprophet.R.id.txtNames);
			holder.txtNames.setTypeface(robotFont);
			holder.imgDelete = (ImageView) vi
					.findViewById(com.lornetro.lifeofprophet.R.id.imageView1);

			vi.setTag(holder);

		} else {

			holder = (ViewHolder) vi.getTag();
		}
		holder.txtNames.setText(namesList.get(position));
		holder.imgDelete
				.setImageResource(com.lornetro.lifeofprophet.R.drawable.cross_header);
		
		holder.imgDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					// Ignore further taps while a delete confirmation is open
					if(bookMarkDoubleClick ){
						bookMarkDoubleClick = false;
						AlertDialog.Builder builder = new AlertDialog.Builder(
								MainActivity.myContext);
						builder.setMessage("Are you sure you want to delete this entry?");
						// With cancel off, the dialog closes only through Yes or No, and both
						// handlers set bookMarkDoubleClick back to true.
						builder.setCancelable(false);

						builder.setPositiveButton("Yes",
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                         // Example: a tap on row 2 with idz = [4, 9, 57] runs
				                         // Update tblDetails SET "Check"= 0 WHERE Id = 57; the
				                         // fragment swap then reloads the list so row positions
				                         // match the database again.
				                         holder.deleteBookMarkItem(idz.get(position));
				                         MainActivity.myContext.getSupportFragmentManager().beginTransaction().replace(com.lornetro.lifeofprophet.R.id.overlaylayout, new BookMarkFragment()).commit();
				                         bookMarkDoubleClick= true;
				                         }
				                });

				builder.setNegativeButton("No",
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.cancel();
				                        bookMarkDoubleClick= true;
				                    }
				                });
						
						 dialog = builder.create();
						 dialog.show();
					}  
				
				
			}
		});
		return vi;
	}

	public class ViewHolder {

		TextView txtNames,toolbarTitle,emptyText;
		ImageView imgDelete;
		Toolbar toolbar;
		Cursor cursor;
		DatabaseHandler mDatabaseHandler;
		public void deleteBookMarkItem(int index)
		{
		
			// The integer id is appended to the statement text, so index 12 gives ... WHERE Id =
			// 12.
			String del_query = "Update tblDetails SET \"Check\"= 0 WHERE Id = "+ index;
			mDatabaseHandler = new DatabaseHandler(MainActivity.myContext);
			mDatabaseHandler.openDataBase();
		             // rawQuery only prepares the statement; moveToFirst steps it so the update
		             // runs before the cursor and the handler are closed.
		             cursor = DatabaseHandler.mDatabase.rawQuery(del_query,null);
		             cursor.moveToFirst();
		             cursor.close();
		mDatabaseHandler.close();
		}
	}

}
