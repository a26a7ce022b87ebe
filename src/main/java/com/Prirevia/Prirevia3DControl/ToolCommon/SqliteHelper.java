/*
 * Manages an SQLite database, db.db, with two tables that track downloads and uploads by file URL.
 * The download table stores total and downloaded byte counts. The upload table stores a title,
 * content and a text completion flag. The add methods first look the URL up and insert only when
 * no row exists, and the update and delete methods act on every row with that URL. Each method
 * asks the helper for a readable or writable database on demand.
 */
package com.Prirevia.Prirevia3DControl.ToolCommon;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Prirevia.Prirevia3DControl.Entity.DownloadInfo;
import com.Prirevia.Prirevia3DControl.Entity.UploadInfo;

import java.util.ArrayList;
import java.util.List;

//数据库管理类
public class SqliteHelper extends SQLiteOpenHelper {

    /**
     * Raising SCHEMA_VERSION makes onUpgrade drop and rebuild both tables.
     */
    private static final String DATABASE_NAME = "db.db";
    private static final int SCHEMA_VERSION = 2;

    public SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs when db.db is first created. fileurl carries no UNIQUE constraint, so one row per
        // URL relies on the lookup inside addDownload and addUpload.
        sqLiteDatabase.execSQL("create table downloadinfo(_id integer primary key autoincrement," +
                "fileurl text," +//下载地址
                "filesize INTEGER,"+//文件大小

                "nowfilesize INTEGER,"+//当前文件大小

                "filetime text," +//拍摄时间
                "imageurl text," +//图片显示地址
                "hashcode text);");//哈希码
        // isok is free text: addUpload stores whatever the caller passes, and updateUploadComplate
        // writes 'ok'.
        sqLiteDatabase.execSQL("create table uploadinfo(_id integer primary key autoincrement," +
                "fileurl text," +//文件地址
                "title text,"+//标题

                "content text," +//内容
                "hashcode text," +//哈希码
                "isok text);");//是否已经上传完成
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion){
        // A version rise, such as 1 to 2, drops both tables and recreates them, so every stored
        // download and upload row is lost.
        if(newVersion>oldVersion)
        {
            String dropTable_DownloadList = "drop table if EXISTS downloadinfo";
            sqLiteDatabase.execSQL(dropTable_DownloadList);
            String dropTable_UploadList = "drop table if exists uploadinfo";
            sqLiteDatabase.execSQL(dropTable_UploadList);
            // Both tables are recreated after the drops, so later queries and inserts still find
            // them.
            onCreate(sqLiteDatabase);
        }
    }
    /**
     * Looks the name up in sqlite_master, trimmed; any failure returns false.
     */
    public boolean tabbleIsExist(String tableName){
        boolean result = false;
        // A null name returns false before any database is opened.
        if(tableName == null){
            return false;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The name is bound as a parameter. count(*) always yields a single row, so the answer
            // depends only on the count being above zero.
            String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
            cursor = db.rawQuery(sql, new String[]{tableName.trim()});
            if(cursor.moveToNext()){
                int count = cursor.getInt(0);
                if(count>0){
                    result = true;
                }
            }
        } catch (Exception e) {
        } finally {
            // The cursor is closed in finally even when the query throws. It stays null if
            // rawQuery never returned.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
    public void dropDownloadTable()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Without IF EXISTS, this throws SQLException when downloadinfo is already gone, for
        // example on a second call.
        db.execSQL("DROP TABLE downloadinfo");
    }
    public void addDownload(String hashCode, String fileUrl, long fileSize, String fileTime, String imageUrl)
    {
        // queryDownloadInfo matches on fileurl, so a second add of the same URL inserts nothing.
        DownloadInfo downloadInfo=queryDownloadInfo(fileUrl);
        if(downloadInfo==null)
        {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("fileurl",fileUrl);
            values.put("filesize",fileSize);
            // New rows start with zero bytes downloaded, and updateDownload advances this count.
            values.put("nowfilesize",0);
            values.put("filetime",fileTime);
            values.put("imageurl",imageUrl);
            values.put("hashcode",hashCode);
            db.insert("downloadinfo",null,values);
        }

    }
    public void updateDownload(String fileUrl,long nowFileSize)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Sets the count on every row with this fileurl. No row is created when none matches, so
        // addDownload must run first.
        db.execSQL("update downloadinfo set nowfilesize=? where fileurl=?",new Object[]{nowFileSize,fileUrl});
    }
    public void deleteDownload(String fileUrl)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from downloadinfo where fileurl=?",new Object[]{fileUrl});
    }
    public DownloadInfo queryDownloadInfo(String fileUrl)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // Only the first matching row is read, and no match returns null. fileUrl must be
        // non-null, because equals is called on it.
        Cursor cursor=db.rawQuery("select * from downloadinfo where fileurl=?",new String[]{fileUrl});
        DownloadInfo downloadInfo=null;
        if(cursor.moveToNext())
        {
            // Columns are found by name, so their order in the table does not matter.
            String queryFileUrl=cursor.getString(cursor.getColumnIndex("fileurl"));
            if(fileUrl.equals(queryFileUrl))
            {
                downloadInfo=new DownloadInfo();
                downloadInfo.setHashCodeEx(cursor.getString(cursor.getColumnIndex("hashcode")));
                downloadInfo.setFileUrl(cursor.getString(cursor.getColumnIndex("fileurl")));
                downloadInfo.setFileSize(cursor.getLong(cursor.getColumnIndex("filesize")));
                downloadInfo.setNowFileSize(cursor.getLong(cursor.getColumnIndex("nowfilesize")));
                downloadInfo.setFileTime(cursor.getString(cursor.getColumnIndex("filetime")));
                downloadInfo.setImageUrl(cursor.getString(cursor.getColumnIndex("imageurl")));
            }
        }
        cursor.close();
        return downloadInfo;
    }

    //上传
    public void addUpload(String hashCode,String fileUrl, String title, String content,String isOk)
    {
        // Uses the same lookup-before-insert as addDownload, so a second add of the same URL
        // inserts nothing.
        UploadInfo uploadInfo=queryUploadInfo(fileUrl);
        if(uploadInfo==null)
        {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("fileurl",fileUrl);
            values.put("title",title);
            values.put("content",content);
            values.put("hashcode",hashCode);
            values.put("isok",isOk);
            db.insert("uploadinfo",null,values);
        }

    }
    public void updateUploadComplate(String fileUrl)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Marks completion by writing the text 'ok' to every row with this fileurl.
        db.execSQL("update uploadinfo set isok='ok' where fileurl=?",new Object[]{fileUrl});
    }
    public void deleteUpload(String fileUrl)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row with this fileurl. No match removes nothing.
        db.execSQL("delete from uploadinfo where fileurl=?",new Object[]{fileUrl});
    }
    public UploadInfo queryUploadInfo(String fileUrl)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor=db.rawQuery("select * from uploadinfo where fileurl=?",new String[]{fileUrl});
        UploadInfo uploadInfo=null;
        if(cursor.moveToNext())
        {
            String queryFileUrl=cursor.getString(cursor.getColumnIndex("fileurl"));
            if(fileUrl.equals(queryFileUrl))
            {
                uploadInfo=new UploadInfo();
                uploadInfo.setHashCode(cursor.getString(cursor.getColumnIndex("hashcode")));
                uploadInfo.setFileUrl(cursor.getString(cursor.getColumnIndex("fileurl")));
                uploadInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                uploadInfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
                uploadInfo.setIsOK(cursor.getString(cursor.getColumnIndex("isok")));
            }
        }
        cursor.close();
        return uploadInfo;
    }
    public List<UploadInfo> queryUploadInfoList()
    {
        List<UploadInfo> uploadInfoList=new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Reads every upload row, finished or not, and maps each to an UploadInfo. An empty table
        // gives an empty list, not null.
        Cursor cursor=db.rawQuery("select * from uploadinfo",null);
        while (cursor.moveToNext())
        {
            UploadInfo uploadInfo=new UploadInfo();
            uploadInfo.setHashCode(cursor.getString(cursor.getColumnIndex("hashcode")));
            uploadInfo.setFileUrl(cursor.getString(cursor.getColumnIndex("fileurl")));
            uploadInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            uploadInfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
            uploadInfo.setIsOK(cursor.getString(cursor.getColumnIndex("isok")));
            uploadInfoList.add(uploadInfo);
        }
        cursor.close();
        return uploadInfoList;
    }
}
