/*
 * Loads the chapter index for an expandable list from tblDetails. indexTitles gets every distinct
 * ChapterName in Id order, and indexSubTitles maps the titles at list indexes 1 to 8 to their
 * distinct ChaptersubName values. populateLists first calls prepareListDatabase, which resets both
 * collections, calls createDataBase and opens the database. The sub-title queries then run one
 * after another on the static DatabaseHandler.mDatabase, and the title at index 0 gets no entry in
 * the map.
 */
package com.lornetro.lifeofprophet;

import android.content.Context;
import android.database.Cursor;
import android.widget.ExpandableListAdapter;

import com.lornetro.database.DatabaseHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpListData {

    /**
     * Replaced with a new list on every populateLists call, so it holds only the latest load.
     */
    public List indexTitles;
    /**
     * Keys are the title strings taken from indexTitles; values are lists of sub-chapter names.
     */
    public HashMap indexSubTitles;
    public Context mContext;
    DatabaseHandler mDatabaseHandler;
    Cursor cursor;

    private ExpandableListAdapter listAdapter;


    public ExpListData(Context context) {

        mContext = context;

    }

    /**
     * Must be called before reading either collection; nothing else fills them.
     */
    public void populateLists() {

        prepareListDatabase();

        // Returns chapter names in Id order; their positions in indexTitles decide which sub-title
        // list each one gets below.
        String query = "SELECT  Distinct ChapterName from tblDetails ORDER BY Id ASC";

        cursor = DatabaseHandler.mDatabase.rawQuery(query, null);

        if (cursor != null) {

            cursor.moveToFirst();

            do {

                String chapterName = cursor.getString(cursor.getColumnIndex("ChapterName"));

                indexTitles.add(chapterName);

            } while (cursor.moveToNext());

            cursor.close();
        }
        // Every exception from here on is caught, and only closes the database. A failed query, or
        // fewer than nine titles, leaves indexSubTitles partly or fully empty.
        try {

            List seerah = new ArrayList();


            mDatabaseHandler.openDataBase();

            // ChapterName must match exactly, including the tab after the number and any trailing
            // space. For example, '2-\tSeerah ' ends with a space while '3-\tLife Events' does
            // not.
            query = "SELECT Distinct ChaptersubName from tblDetails where ChapterName=='2-\tSeerah ' ORDER BY Id ASC ";

            cursor = DatabaseHandler.mDatabase.rawQuery(query, null);


            if (cursor != null) {

                cursor.moveToFirst();

                do {

                    // Column 0 is ChaptersubName, the only selected column.
                    String chapterSubName = cursor.getString(0);

                    seerah.add(chapterSubName);

                } while (cursor.moveToNext());


                cursor.close();

                List lifeEvents = new ArrayList();

                query = "SELECT Distinct ChaptersubName from tblDetails where  ChapterName=='3-\tLife Events' ORDER BY Id ASC ";

                cursor = DatabaseHandler.mDatabase.rawQuery(query, null);

                if (cursor != null) {

                    cursor.moveToFirst();

                    do {

                        String chapterSubName = cursor.getString(0);

                        lifeEvents.add(chapterSubName);

                    } while (cursor.moveToNext());


                    cursor.close();
                    cursor = null;

                }

                List parents = new ArrayList();

                query = "SELECT Distinct ChaptersubName from tblDetails where  ChapterName=='4-\tParents' ORDER BY Id ASC ";

                cursor = DatabaseHandler.mDatabase.rawQuery(query, null);

                if (cursor != null) {

                    cursor.moveToFirst();

                    do {

                        String chapterSubName = cursor.getString(0);

                        parents.add(chapterSubName);

                    } while (cursor.moveToNext());


                    cursor.close();
                    cursor = null;

                }

                List wives = new ArrayList();

                query = "SELECT Distinct ChaptersubName from tblDetails where  ChapterName=='5-\tWives ' ORDER BY Id ASC ";

                cursor = DatabaseHandler.mDatabase.rawQuery(query, null);

                if (cursor != null) {

                    cursor.moveToFirst();

                    do {

                        String chapterSubName = cursor.getString(0);

                        wives.add(chapterSubName);

                    } while (cursor.moveToNext());


                    cursor.close();
                    cursor = null;

                }

                List children = new ArrayList();

                query = "SELECT Distinct ChaptersubName from tblDetails where  ChapterName=='6-\tChildren' ORDER BY Id ASC ";

                cursor = DatabaseHandler.mDatabase.rawQuery(query, null);

                if (cursor != null) {

                    cursor.moveToFirst();

                    do {

                        String chapterSubName = cursor.getString(0);

                        children.add(chapterSubName);

                    } while (cursor.moveToNext());


                    cursor.close();
                    cursor = null;

                }

                List relatives = new ArrayList();

                query = "SELECT Distinct ChaptersubName from tblDetails where  ChapterName=='7-\tRelatives ' ORDER BY Id ASC ";

                cursor = DatabaseHandler.mDatabase.rawQuery(query, null);

                if (cursor != null) {

                    cursor.moveToFirst();

                    do {

                        String chapterSubName = cursor.getString(0);

                        relatives.add(chapterSubName);

                    } while (cursor.moveToNext());


                    cursor.close();
                    cursor = null;

                }


                List friends = new ArrayList();

                query = "SELECT Distinct ChaptersubName from tblDetails where  ChapterName=='8-\tFriends' ORDER BY Id ASC ";

                cursor = DatabaseHandler.mDatabase.rawQuery(query, null);

                if (cursor != null) {

                    cursor.moveToFirst();

                    do {

                        String chapterSubName = cursor.getString(0);

                        friends.add(chapterSubName);

                    } while (cursor.moveToNext());


                    cursor.close();
                    cursor = null;

                }



                List interestingStories = new ArrayList();

                query = "SELECT Distinct ChaptersubName from tblDetails where  ChapterName=='9-\tInteresting Stories ' ORDER BY Id ASC ";

                cursor = DatabaseHandler.mDatabase.rawQuery(query, null);

                if (cursor != null) {

                    cursor.moveToFirst();

                    do {

                        String chapterSubName = cursor.getString(0);

                        interestingStories.add(chapterSubName);

                    } while (cursor.moveToNext());

                    cursor.close();
                    mDatabaseHandler.close();

                    // The map is filled only here, at the end of the last nested block, so any
                    // earlier failure skips all eight entries. indexTitles.get(1) must be the
                    // Seerah chapter, and likewise for the rest, so these indexes follow the
                    // chapter order from the first query.
                    indexSubTitles.put(indexTitles.get(1), seerah); // Header, Child data
                    indexSubTitles.put(indexTitles.get(2), lifeEvents);
                    indexSubTitles.put(indexTitles.get(3), parents);
                    indexSubTitles.put(indexTitles.get(4), wives);
                    indexSubTitles.put(indexTitles.get(5), children);
                    indexSubTitles.put(indexTitles.get(6), relatives);
                    indexSubTitles.put(indexTitles.get(7), friends);
                    indexSubTitles.put(indexTitles.get(8), interestingStories);
                }
            }


        }

        catch (Exception e){
            // Closes the handler that populateLists opened; the exception itself is dropped.
            mDatabaseHandler.close();
        }


    }




    /**
     * Builds fresh, empty collections, so repeated populateLists calls start from nothing rather
     * than appending.
     */
    public void prepareListDatabase() {

        indexTitles = new ArrayList();
        indexSubTitles = new HashMap();

        mDatabaseHandler = new DatabaseHandler(mContext);

        try {
            mDatabaseHandler.createDataBase();

        } catch (IOException ioe) {

            // An IOException from createDataBase becomes an Error. Since populateLists calls this
            // before its try and catches only Exception, the Error propagates to the caller.
            throw new Error("Unable to create database");
        }

        mDatabaseHandler.openDataBase();


    }
}
