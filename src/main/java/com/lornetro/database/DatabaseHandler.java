package com.lornetro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.lornetro.preferences.CustomSharedPrefrences;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//this class is all about creating and manipulating database
public class DatabaseHandler extends SQLiteOpenHelper {
    public static SQLiteDatabase mDatabase;

    /**
     * The file name is used twice: as the path under the app's database directory and as the asset
     * name copied from, so both must match.
     */
    private static String DB_NAME = "LifeOfMuhammad";
    SQLiteDatabase checkDB;
    private final Context mContext;
    //increment database version
    private static final int DATABASE_VERSION = 2;

    public DatabaseHandler(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Reports whether a database file already exists by trying to open it read-only; a missing
     * file throws SQLiteException and returns false.
     */
    private boolean checkDataBase() {


        try {

            String myPath = mContext.getDatabasePath(DB_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

            if (!checkDB.equals(null)) {
                checkDB.close();
            }

        } catch (SQLiteException e) {

            //database doesn't exist
            return false;
        }

        if (checkDB != null) {
            return true;
        } else {
            return false;
        }


    }


    /**
     * mDatabase is static and shared by every handler, so closing any handler also closes the
     * connection the others were using.
     */
    @Override
    public synchronized void close() {
        if (mDatabase != null) {
            mDatabase.close();
        }
        super.close();
    }

    /**
     * Left empty because the tables come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    //Copies the database from assets, replacing the existing one on the device
    public void copyDataBase() throws IOException {

        //get the path to the database
        String outFileName = mContext.getDatabasePath(DB_NAME).getPath();

        // Open the bundled db as the input stream and the device db as the output stream
        InputStream myInput = mContext.getAssets().open(DB_NAME);
        OutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];

            int length;

            // Copies in chunks of up to 1024 bytes; a 2500-byte asset takes three writes of 1024,
            // 1024 and 452.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            //Close the streams, also when the copy fails
            if (myOutput != null) {
                myOutput.close();
            }
            myInput.close();
        }


    }


    //Main Function to check which database is present in device and which one is of greater version


    public void createDataBase() throws IOException {
        CustomSharedPrefrences customSharedPrefrences = new CustomSharedPrefrences(mContext);

        // Any existing file is overwritten when the stored version is 2 or lower.
        boolean dbExist = checkDataBase();
        int dbVersion = customSharedPrefrences.chkDbVersion();

        if (dbExist) {
            //stored version is not newer than DATABASE_VERSION, copy the bundled database into device
            if (dbVersion <= DATABASE_VERSION) {

                copyDataBase();
                // Storing 3 puts the stored version above DATABASE_VERSION, so once chkDbVersion
                // reports 3 the test 3 <= 2 fails and the next call keeps the file.
                customSharedPrefrences.setDbVersion(3);
            }
            else if (DATABASE_VERSION > dbVersion) {
                customSharedPrefrences.setDbVersion(3);
            }
        } else {
            //no database is found copy database from assets directory
            this.getReadableDatabase();
            try {
                copyDataBase();
                customSharedPrefrences.setDbVersion(3);
            } catch (IOException e) {

                throw new Error("Error copying database");

            }
        }
    }

    public void openDataBase() {
        // Reassigns the shared static connection that callers then query through
        // DatabaseHandler.mDatabase.
        mDatabase = this.getWritableDatabase();
    }
}
