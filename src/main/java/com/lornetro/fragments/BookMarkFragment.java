/*
 * Shows the chapters marked as bookmarks: getBookMarks runs two queries on tblDetails for rows
 * whose "Check" column is 1, filling namesList with ChapterSubName and tblId with Id, each through
 * a new DatabaseHandler. It runs in onAttach, so onCreateView can pick between a
 * BookMarkAdapter-backed list and a placeholder text view. From the second onResume on, the lists
 * are reloaded and the views rebuilt, so changes made on the detail screen show up on return. A
 * tap opens DetailPageActivity with the tapped row's Id.
 */
package com.lornetro.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornetro.adapters.BookMarkAdapter;
import com.lornetro.database.DatabaseHandler;
import com.lornetro.lifeofprophet.DetailPageActivity;
import com.lornetro.lifeofprophet.MainActivity;
import com.lornetro.lifeofprophet.R;
import com.lornetro.notifications.GlobalClass;
import com.lornetro.rawfiles.AppAnalytics;

import java.util.ArrayList;
import java.util.List;

//Used for displaying bookmarks
public class BookMarkFragment extends Fragment {
    ListView bookMarkList;
    View rootView;
    TextView txtCheck;

    /**
     * Static, so it holds whichever adapter was built last; it is replaced on every rebuild.
     */
    public static BookMarkAdapter adapter;
    /**
     * Raw lists matched by index: namesList holds names as strings and tblId the Integer ids, so
     * row n of the list is the chapter with id tblId[n].
     */
    List namesList = new ArrayList();
    List tblId = new ArrayList();
    Cursor cursor;
    DatabaseHandler mDatabaseHandler;
    Activity mActivity;

    private int validState;
    public static boolean bookMarkDoubleClick;
    /**
     * False until the first onResume, so the first resume reuses the data loaded in onAttach and
     * only later resumes reload.
     */
    boolean backfromBookmark = false;
    String bookMark = "Book Marks";
    Toolbar toolbar;
    TextView toolbarTitle;

    public BookMarkFragment() {

    }

    //Loads the names and ids of bookmarked chapters
    public void getBookMarks() {

        try {

            // Cleared first so a reload from onResume replaces the old entries instead of
            // appending to them.
            namesList.clear();
            tblId.clear();
            mDatabaseHandler = new DatabaseHandler(MainActivity.myContext);
            // openDataBase stores the handle in the static DatabaseHandler.mDatabase that the
            // query reads; close() on the handler closes it again.
            mDatabaseHandler.openDataBase();
            cursor = mDatabaseHandler.mDatabase.rawQuery(
                    "select ChapterSubName from tblDetails where \"Check\"=1",
                    null);
            // Ids are read only when at least one row matches; with three bookmarked rows
            // namesList gets three names and the second query fills three ids.
            int i = cursor.getCount();
            if (cursor != null && i != 0) {
                cursor.moveToFirst();
                do {
                    namesList.add(cursor.getString(cursor
                            .getColumnIndex("ChapterSubName")));
                } while (cursor.moveToNext());

                cursor.close();
                cursor = null;

                // The second query uses the same filter as the first, so the id rows are expected
                // in the same order as the names, keeping both lists equal in length and aligned.
                mDatabaseHandler.close();
                mDatabaseHandler = new DatabaseHandler(MainActivity.myContext);
                mDatabaseHandler.openDataBase();
                cursor = mDatabaseHandler.mDatabase.rawQuery(
                        "select Id from tblDetails where \"Check\"=1", null);


                if (cursor != null) {

                    cursor.moveToFirst();
                    do {

                        // Id is read as text and parsed; a value that is not a whole number throws
                        // NumberFormatException.
                        tblId.add(Integer.parseInt(cursor.getString(cursor
                                .getColumnIndex("Id"))));

                    } while (cursor.moveToNext());

                }
            }

        } finally {
            // Runs whether the loops finish or throw; when no rows match, this is where the first
            // cursor gets closed.
            cursor.close();

            mDatabaseHandler.close();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Loading here fills the lists before onCreateView checks namesList.size().
        getBookMarks();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host's views are looked up here, once its layout exists, not in the constructor.
        toolbar = (Toolbar) MainActivity.myContext.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) MainActivity.myContext.findViewById(R.id.tool_barTitle);
        toolbarTitle.setText("BookMarks");
        MainActivity.imageSearch.setVisibility(View.INVISIBLE);
        MainActivity.isFragment = true;
        rootView = inflater.inflate(R.layout.layout_bookmarks, container, false);
        txtCheck = (TextView) rootView.findViewById(R.id.checkBook);
        MainActivity.checkFragment = txtCheck.getText().toString();
        bookMarkList = (ListView) rootView.findViewById(R.id.bookmarklist);
        if (namesList.size() > 0) {
            // The adapter gets the application context rather than the activity.
            adapter = new BookMarkAdapter(getActivity().getApplicationContext(), namesList, tblId);
            bookMarkList.setAdapter(adapter);
        } else {
            // With no bookmarks the list is hidden and the txtCheck placeholder shown instead.
            bookMarkList.setVisibility(View.GONE);
            txtCheck.setVisibility(View.VISIBLE);

        }

        bookMarkList.setOnItemClickListener(itemClickListener);

        MainActivity.myContext.supportInvalidateOptionsMenu();
        setHasOptionsMenu(true);

        //Analytics
        AppAnalytics appAnalytics = new AppAnalytics(mActivity);
        appAnalytics.sendAnalyticsData(bookMark);

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalClass.backFragment = true;
        if (backfromBookmark) {
            getBookMarks();
            // Both views are set in each branch because a reload can flip the state either way,
            // from empty to filled or back.
            if (namesList.size() > 0) {
                adapter = new BookMarkAdapter(getActivity().getApplicationContext(), namesList, tblId);
                bookMarkList.setAdapter(adapter);
                bookMarkList.setVisibility(View.VISIBLE);
                txtCheck.setVisibility(View.GONE);
            } else {
                bookMarkList.setVisibility(View.GONE);
                txtCheck.setVisibility(View.VISIBLE);

            }
        }


        backfromBookmark = true;
    }

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            Intent i = new Intent(MainActivity.myContext, DetailPageActivity.class);
            // The clicked position indexes tblId; with tblId [4, 9], tapping the second row sends
            // detailID 9.
            i.putExtra("detailID",
                    Integer.parseInt(tblId.get(position).toString()));
            MainActivity.myContext.startActivity(i);
        }
    };

}
